/*
 * Connects UpdateActivity's toolbar, animation view and action button to the activity's fields and
 * click handler, and undoes all of it in unbind. When only the activity is given, lookups start
 * from its decor view, and a missing or wrongly typed view makes construction fail instead of
 * leaving a null field.
 */
package com.telrotra.android.presentation.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telrotra.android.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  private View btnActionView;

  public UpdateActivity_ViewBinding(UpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'lottieAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "method 'OnClickBtnAction'");
    btnActionView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to OnClickBtnAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickBtnAction();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lottieAnimationView = null;

    btnActionView.setOnClickListener(null);
    btnActionView = null;
  }
}
