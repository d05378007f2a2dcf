/*
 * Binds FreeRideActivity's toolbar field to the required toolbar view, searching the window's
 * decor view by default, and clears the field on unbind; calling unbind a second time throws
 * IllegalStateException.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class FreeRideActivity_ViewBinding implements Unbinder {
  private FreeRideActivity target;

  public FreeRideActivity_ViewBinding(FreeRideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeRideActivity_ViewBinding(FreeRideActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FreeRideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
