/*
 * Connects one inflated layout's views to a SignUpFragment's fields and click handlers, and unbind
 * undoes both. Every lookup tolerates a missing id, since each of the four page layouts holds only
 * some of these views. An absent view leaves its field null and gets no listener. The two
 * clickable views are kept in fields so that unbind can remove their listeners.
 */
package com.telrotra.android.presentation.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.telrotra.android.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  private View emailTextView;

  private View forgotPasswordView;

  @UiThread
  public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
    this.target = target;

    View view;
    // castView passes a null view through, so emailText may end up null. The click handler is
    // attached only when the view exists.
    view = source.findViewById(R.id.email_text);
    target.emailText = Utils.castView(view, R.id.email_text, "field 'emailText'", TextView.class);
    if (view != null) {
      emailTextView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // runs the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnEmailTextClick();
        }
      });
    }
    // Optional lookups return null for ids the current layout lacks, which matches the Nullable
    // fields in the fragment.
    target.emailField = Utils.findOptionalViewAsType(source, R.id.email_field, "field 'emailField'", EditText.class);
    target.passwordField = Utils.findOptionalViewAsType(source, R.id.field_password, "field 'passwordField'", EditText.class);
    target.confirmField = Utils.findOptionalViewAsType(source, R.id.field_confirm, "field 'confirmField'", EditText.class);
    target.emailWrapper = Utils.findOptionalViewAsType(source, R.id.email_wrapper, "field 'emailWrapper'", TextInputLayout.class);
    target.passwordWrapper = Utils.findOptionalViewAsType(source, R.id.password_wrapper, "field 'passwordWrapper'", TextInputLayout.class);
    target.confirmWrapper = Utils.findOptionalViewAsType(source, R.id.confirm_wrapper, "field 'confirmWrapper'", TextInputLayout.class);
    view = source.findViewById(R.id.btn_forgot_password);
    if (view != null) {
      forgotPasswordView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnBtnForgotPassword();
        }
      });
    }
  }

  /**
   * Works once: target is cleared first, so a second call throws. It nulls every bound field so
   * the fragment keeps no views afterwards, then detaches both click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailText = null;
    target.emailField = null;
    target.passwordField = null;
    target.confirmField = null;
    target.emailWrapper = null;
    target.passwordWrapper = null;
    target.confirmWrapper = null;

    if (emailTextView != null) {
      emailTextView.setOnClickListener(null);
      emailTextView = null;
    }
    if (forgotPasswordView != null) {
      forgotPasswordView.setOnClickListener(null);
      forgotPasswordView = null;
    }
  }
}
