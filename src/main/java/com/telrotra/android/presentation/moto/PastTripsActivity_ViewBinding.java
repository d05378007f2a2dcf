/*
 * Binds the activity's toolbar field to the R.id.toolbar view and nulls it on unbind; the field
 * stays null until a constructor here runs.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class PastTripsActivity_ViewBinding implements Unbinder {
  private PastTripsActivity target;

  @UiThread
  public PastTripsActivity_ViewBinding(PastTripsActivity target) {
    // With no explicit root, the window's decor view is searched, so the toolbar can sit anywhere
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PastTripsActivity_ViewBinding(PastTripsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastTripsActivity target = this.target;
    // Because target is cleared on the first call, a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
