package com.telrotra.android.presentation.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

/**
 * Links PaymentTopUpFragment's eight view fields to the inflated layout, and unbind sets them back
 * to null. No click handlers are wired, so only the target is kept.
 */
public class PaymentTopUpFragment_ViewBinding implements Unbinder {
  private PaymentTopUpFragment target;

  @UiThread
  public PaymentTopUpFragment_ViewBinding(PaymentTopUpFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing view or a view of the wrong type throws, naming the field
    // in the quoted text.
    target.txtTelrotraCash = Utils.findRequiredViewAsType(source, R.id.txt_telrotra_cash, "field 'txtTelrotraCash'", TextView.class);
    target.autoTopUp = Utils.findRequiredViewAsType(source, R.id.toogle, "field 'autoTopUp'", SwitchCompat.class);
    target.txtAutoRefill = Utils.findRequiredViewAsType(source, R.id.txt_auto_refill, "field 'txtAutoRefill'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.top_up_recycler, "field 'recyclerView'", RecyclerView.class);
    target.imgAlipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'imgAlipay'", ImageView.class);
    target.imgTinaba = Utils.findRequiredViewAsType(source, R.id.img_tinaba, "field 'imgTinaba'", ImageView.class);
    target.imgEpay = Utils.findRequiredViewAsType(source, R.id.img_epay, "field 'imgEpay'", ImageView.class);
    target.paymentTypesLayout = Utils.findRequiredViewAsType(source, R.id.payment_types_layout, "field 'paymentTypesLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentTopUpFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view hierarchy be released while the fragment instance lives
    // on.
    target.txtTelrotraCash = null;
    target.autoTopUp = null;
    target.txtAutoRefill = null;
    target.recyclerView = null;
    target.imgAlipay = null;
    target.imgTinaba = null;
    target.imgEpay = null;
    target.paymentTypesLayout = null;
  }
}
