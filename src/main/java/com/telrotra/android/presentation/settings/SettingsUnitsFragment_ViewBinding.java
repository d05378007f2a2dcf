/*
 * Connects SettingsUnitsFragment's recyclerSettings field to the recycler_units view under a given
 * root and clears it again on unbind. Binding throws if that view is missing or of the wrong type.
 */
package com.telrotra.android.presentation.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class SettingsUnitsFragment_ViewBinding implements Unbinder {
  private SettingsUnitsFragment target;

  public SettingsUnitsFragment_ViewBinding(SettingsUnitsFragment target, View source) {
    this.target = target;

    target.recyclerSettings = Utils.findRequiredViewAsType(source, R.id.recycler_units, "field 'recyclerSettings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingsUnitsFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSettings = null;
  }
}
