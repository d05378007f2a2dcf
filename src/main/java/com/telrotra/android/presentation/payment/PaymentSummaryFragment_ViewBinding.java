package com.telrotra.android.presentation.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

/**
 * Links PaymentSummaryFragment's three view fields to the inflated layout and sends clicks on the
 * add_payment_method row to AddPaymentMethod; unbind undoes both. It keeps the target and the
 * clicked view so both can be cleared.
 */
public class PaymentSummaryFragment_ViewBinding implements Unbinder {
  private PaymentSummaryFragment target;

  private View view2131361886;

  @UiThread
  public PaymentSummaryFragment_ViewBinding(final PaymentSummaryFragment target, View source) {
    this.target = target;

    View view;
    target.txtSummaryAmount = Utils.findRequiredViewAsType(source, R.id.txt_summary_amount, "field 'txtSummaryAmount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_payment, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the layoutAddPaymentMethod field and the click handler. If the view
    // is missing, findRequiredView throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.add_payment_method, "field 'layoutAddPaymentMethod' and method 'AddPaymentMethod'");
    target.layoutAddPaymentMethod = Utils.castView(view, R.id.add_payment_method, "field 'layoutAddPaymentMethod'", LinearLayout.class);
    view2131361886 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling AddPaymentMethod.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddPaymentMethod();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSummaryFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSummaryAmount = null;
    target.recyclerView = null;
    target.layoutAddPaymentMethod = null;

    // Removing the listener stops the view from holding the fragment through its anonymous
    // listener.
    view2131361886.setOnClickListener(null);
    view2131361886 = null;
  }
}
