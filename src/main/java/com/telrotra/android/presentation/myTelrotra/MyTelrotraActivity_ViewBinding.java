/*
 * Binds MyTelrotraActivity's toolbar layout, toolbar, title image and location button by id into
 * its fields, and sends location button clicks to OnClickFabLocation through a debouncing
 * listener. The one-argument constructor looks the views up in the activity window's decor view.
 * unbind undoes each step by nulling the fields and removing the click listener, and it throws if
 * it is called twice.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrotra.android.R;

public class MyTelrotraActivity_ViewBinding implements Unbinder {
  private MyTelrotraActivity target;

  /**
   * Holds the clicked view so unbind can detach its listener after the fields are nulled.
   */
  private View view7f0a01e3;

  @UiThread
  public MyTelrotraActivity_ViewBinding(MyTelrotraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTelrotraActivity_ViewBinding(final MyTelrotraActivity target, View source) {
    this.target = target;

    View view;
    target.lytToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'lytToolbar'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgTitleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'imgTitleToolbar'", ImageView.class);
    // The view is found once and used twice: it is cast to fill fabLocation and it receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.fab_location, "field 'fabLocation' and method 'OnClickFabLocation'");
    target.fabLocation = Utils.castView(view, R.id.fab_location, "field 'fabLocation'", FloatingActionButton.class);
    view7f0a01e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickFabLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTelrotraActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails this check instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lytToolbar = null;
    target.toolbar = null;
    target.imgTitleToolbar = null;
    target.fabLocation = null;

    view7f0a01e3.setOnClickListener(null);
    view7f0a01e3 = null;
  }
}
