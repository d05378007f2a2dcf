/*
 * ButterKnife binding that finds the fragment's six annotated views in the inflated layout,
 * assigns them to its fields, and wires the country holder's click to OnCountryDropDownClick.
 * unbind clears those fields and the click listener, and can succeed only once per binding.
 */
package com.telrotra.android.presentation.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.CardInputLayout;
import com.telrotra.android.common.utils.StripeEditText;

public class PaymentAddCardFragment_ViewBinding implements Unbinder {
  private PaymentAddCardFragment target;

  private View countryHolderView;

  public PaymentAddCardFragment_ViewBinding(final PaymentAddCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.card_input_widget, "field 'cardInputWidget'", CardInputLayout.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.field_card_name, "field 'cardName'", StripeEditText.class);
    target.imgCountryFlag = Utils.findRequiredViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
    target.txtCountryName = Utils.findRequiredViewAsType(source, R.id.txt_country_name, "field 'txtCountryName'", TextView.class);
    target.txtCountryNameLabel = Utils.findRequiredViewAsType(source, R.id.txt_country_name_label, "field 'txtCountryNameLabel'", TextView.class);
    target.zipCode = Utils.findRequiredViewAsType(source, R.id.zip_code_field, "field 'zipCode'", StripeEditText.class);
    // Kept in a field so that unbind can remove the click listener later.
    view = Utils.findRequiredView(source, R.id.country_holder, "method 'OnCountryDropDownClick'");
    countryHolderView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // processed, so a rapid double tap triggers the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCountryDropDownClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentAddCardFragment target = this.target;
    // A second call finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardInputWidget = null;
    target.cardName = null;
    target.imgCountryFlag = null;
    target.txtCountryName = null;
    target.txtCountryNameLabel = null;
    target.zipCode = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    countryHolderView.setOnClickListener(null);
    countryHolderView = null;
  }
}
