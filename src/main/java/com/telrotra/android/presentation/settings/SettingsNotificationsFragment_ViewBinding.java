/*
 * Binds SettingsNotificationsFragment's required notifications list, throwing at bind time if the
 * layout lacks it. unbind sets the list to null, and a second unbind throws.
 */
package com.telrotra.android.presentation.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class SettingsNotificationsFragment_ViewBinding implements Unbinder {
  private SettingsNotificationsFragment target;

  public SettingsNotificationsFragment_ViewBinding(SettingsNotificationsFragment target, View source) {
    this.target = target;

    target.recyclerNotifications = Utils.findRequiredViewAsType(source, R.id.recycler_notifications, "field 'recyclerNotifications'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingsNotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNotifications = null;
  }
}
