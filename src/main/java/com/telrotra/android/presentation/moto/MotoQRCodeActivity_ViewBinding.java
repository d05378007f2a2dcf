/*
 * Binds MotoQRCodeActivity's toolbar, title and Lottie animation view by id under a root view, and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the root, so
 * it must run after the content view is set. A missing id or a wrong view type makes
 * findRequiredViewAsType throw.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telrotra.android.R;

public class MotoQRCodeActivity_ViewBinding implements Unbinder {
  private MotoQRCodeActivity target;

  public MotoQRCodeActivity_ViewBinding(MotoQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MotoQRCodeActivity_ViewBinding(MotoQRCodeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    MotoQRCodeActivity target = this.target;
    // unbind works only once: target is nulled right after this check, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.lottieAnimationView = null;
  }
}
