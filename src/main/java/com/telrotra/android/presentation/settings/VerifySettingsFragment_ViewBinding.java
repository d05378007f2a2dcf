/*
 * Connects a VerifySettingsFragment to its inflated layout with ButterKnife: the constructor looks
 * up each annotated view under the given root and wires the click handlers, and unbind undoes all
 * of it. Every lookup accepts a missing view, so one binding class serves both the phone and the
 * code layout and leaves absent fields null. unbind may be called only once per binding.
 */
package com.telrotra.android.presentation.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.PinEntryEditText;

public class VerifySettingsFragment_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks the binding as already released.
   */
  private VerifySettingsFragment target;

  /**
   * Kept so unbind can detach its listener; null when the layout has no such view.
   */
  private View btnUpdatePhoneView;

  private View countryCodeHolderView;

  private View btnResendView;

  public VerifySettingsFragment_ViewBinding(final VerifySettingsFragment target, View source) {
    this.target = target;

    View view;
    target.fieldCountryCode = Utils.findOptionalViewAsType(source, R.id.txt_country_code, "field 'fieldCountryCode'", TextView.class);
    target.fieldPhone = Utils.findOptionalViewAsType(source, R.id.field_phone, "field 'fieldPhone'", EditText.class);
    target.imgCountryFlag = Utils.findOptionalViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
    view = source.findViewById(R.id.btn_update_phone_number);
    // castView accepts a null view, so the button field is simply null when the layout lacks the
    // button.
    target.btnUpdatePhone = Utils.castView(view, R.id.btn_update_phone_number, "field 'btnUpdatePhone'", Button.class);
    if (view != null) {
      btnUpdatePhoneView = view;
      // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
      // quick double tap calls onClickUpdatePhoneNumber once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickUpdatePhoneNumber();
        }
      });
    }
    target.holderPhoneNumber = Utils.findOptionalViewAsType(source, R.id.holder_phone_number, "field 'holderPhoneNumber'", LinearLayout.class);
    target.holderPhoneCode = Utils.findOptionalViewAsType(source, R.id.holder_phone_code, "field 'holderPhoneCode'", LinearLayout.class);
    target.tempCodeField = Utils.findOptionalViewAsType(source, R.id.temp_code_field, "field 'tempCodeField'", PinEntryEditText.class);
    view = source.findViewById(R.id.country_code_holder);
    if (view != null) {
      countryCodeHolderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickCountryCode();
        }
      });
    }
    view = source.findViewById(R.id.btn_resend);
    if (view != null) {
      btnResendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickResendCode();
        }
      });
    }
  }

  @Override
  public void unbind() {
    VerifySettingsFragment target = this.target;
    // A second call throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldCountryCode = null;
    target.fieldPhone = null;
    target.imgCountryFlag = null;
    target.btnUpdatePhone = null;
    target.holderPhoneNumber = null;
    target.holderPhoneCode = null;
    target.tempCodeField = null;

    // Removing the listeners drops the views' references back to the fragment.
    if (btnUpdatePhoneView != null) {
      btnUpdatePhoneView.setOnClickListener(null);
      btnUpdatePhoneView = null;
    }
    if (countryCodeHolderView != null) {
      countryCodeHolderView.setOnClickListener(null);
      countryCodeHolderView = null;
    }
    if (btnResendView != null) {
      btnResendView.setOnClickListener(null);
      btnResendView = null;
    }
  }
}
