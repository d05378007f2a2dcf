/*
 * Sets SettingsListFragment's header image, name field and settings list from the root view. All
 * three are required, so a layout missing one throws at bind time. unbind sets them to null, and a
 * second call throws.
 */
package com.telrotra.android.presentation.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class SettingsListFragment_ViewBinding implements Unbinder {
  private SettingsListFragment target;

  public SettingsListFragment_ViewBinding(SettingsListFragment target, View source) {
    this.target = target;

    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImageView'", ImageView.class);
    target.userNameField = Utils.findRequiredViewAsType(source, R.id.user_name_field, "field 'userNameField'", TextView.class);
    target.recyclerSettings = Utils.findRequiredViewAsType(source, R.id.recycler_settings, "field 'recyclerSettings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileImageView = null;
    target.userNameField = null;
    target.recyclerSettings = null;
  }
}
