/*
 * Wires the welcome page's two buttons to the fragment's click methods. No fields are bound, so
 * the binding keeps only the two views, for unbind to clear their listeners.
 */
package com.telrotra.android.presentation.registration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class WelcomeRegisterFragment_ViewBinding implements Unbinder {
  private WelcomeRegisterFragment target;

  private View emailView;

  private View socialView;

  @UiThread
  public WelcomeRegisterFragment_ViewBinding(WelcomeRegisterFragment target, View source) {
    this.target = target;

    View view;
    // Both buttons are required: a layout missing either one throws here, with the method name in
    // the message, instead of failing silently on tap.
    view = Utils.findRequiredView(source, R.id.btn_email, "method 'OnEmailClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_social, "method 'OnSocialClicked'");
    socialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSocialClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No target fields need clearing here, so no local copy of the target is taken. A second
    // unbind still throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    emailView.setOnClickListener(null);
    emailView = null;
    socialView.setOnClickListener(null);
    socialView = null;
  }
}
