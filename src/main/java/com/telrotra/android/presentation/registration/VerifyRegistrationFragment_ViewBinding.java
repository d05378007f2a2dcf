/*
 * Attaches a VerifyRegistrationFragment's fields and click handlers to views found under the given
 * root view, and undoes this in unbind. The constructor looks each view up once. It keeps the two
 * clickable views it found so unbind can clear their listeners. It keeps the target until unbind
 * sets it to null, so a second unbind throws.
 */
package com.telrotra.android.presentation.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.PinEntryEditText;

/**
 * Binds against the phone or the code layout. Only the title is in both; every other view may be
 * missing and leaves its field null.
 */
public class VerifyRegistrationFragment_ViewBinding implements Unbinder {
  private VerifyRegistrationFragment target;

  /**
   * Null when the bound layout has no country row, which is why unbind checks it before clearing.
   */
  private View layoutCountryView;

  private View resendCodeView;

  @UiThread
  public VerifyRegistrationFragment_ViewBinding(VerifyRegistrationFragment target, View source) {
    this.target = target;

    View view;
    target.fieldPhone = Utils.findOptionalViewAsType(source, R.id.field_phone, "field 'fieldPhone'", EditText.class);
    target.tempCodeField = Utils.findOptionalViewAsType(source, R.id.temp_code_field, "field 'tempCodeField'", PinEntryEditText.class);
    target.fieldCountryCode = Utils.findOptionalViewAsType(source, R.id.txt_country_code, "field 'fieldCountryCode'", TextView.class);
    target.imgCountryFlag = Utils.findOptionalViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
    // The required lookup throws when the title is missing, naming the field in its message, while
    // the optional lookups above return null.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'txtTitle'", TextView.class);
    view = source.findViewById(R.id.layout_country);
    if (view != null) {
      layoutCountryView = view;
      // The debouncing listener ignores a click that comes right after one it has just handled, so
      // a quick double tap calls onClickCountryCode once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCountryCode();
        }
      });
    }
    // The resend button follows the same pattern and may be absent from the bound layout.
    view = source.findViewById(R.id.btn_resend_code);
    if (view != null) {
      resendCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickResendCode();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after the member is set
    // to null. The null check is what makes a second unbind fail.
    VerifyRegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldPhone = null;
    target.tempCodeField = null;
    target.fieldCountryCode = null;
    target.imgCountryFlag = null;
    target.txtTitle = null;

    // Only views found at bind time are touched. Clearing a listener drops the anonymous class's
    // reference to the fragment.
    if (layoutCountryView != null) {
      layoutCountryView.setOnClickListener(null);
      layoutCountryView = null;
    }
    if (resendCodeView != null) {
      resendCodeView.setOnClickListener(null);
      resendCodeView = null;
    }
  }
}
