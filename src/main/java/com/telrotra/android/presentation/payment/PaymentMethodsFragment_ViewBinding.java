/*
 * Connects PaymentMethodsFragment to its layout. The constructor looks up each annotated view by
 * id, casts it to the field's type and assigns it, then hooks the four click targets to the
 * fragment's handler methods. Each lookup is required, so a layout missing one of these ids fails
 * at bind time instead of later with a null field. unbind reverses all of this, nulling the
 * fragment's view fields and removing the click listeners. It may run only once per binding.
 */
package com.telrotra.android.presentation.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class PaymentMethodsFragment_ViewBinding implements Unbinder {
  private PaymentMethodsFragment target;

  /**
   * These fields keep the clickable views so unbind can remove their listeners; they must stay set
   * until then.
   */
  private View view2131361886;

  private View view2131361888;

  private View view2131361979;

  private View view2131363079;

  public PaymentMethodsFragment_ViewBinding(final PaymentMethodsFragment target, View source) {
    this.target = target;

    View view;
    target.creditCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.credit_card_recycler, "field 'creditCardRecyclerView'", RecyclerView.class);
    target.promoCodeRecyclerView = Utils.findRequiredViewAsType(source, R.id.promo_code_recycler, "field 'promoCodeRecyclerView'", RecyclerView.class);
    target.noPaymentsText = Utils.findRequiredViewAsType(source, R.id.no_payment_text, "field 'noPaymentsText'", TextView.class);
    target.txtTelrotraCash = Utils.findRequiredViewAsType(source, R.id.txt_telrotra_cash, "field 'txtTelrotraCash'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.telrotraHeader = Utils.findRequiredViewAsType(source, R.id.telrotra_header, "field 'telrotraHeader'", LinearLayout.class);
    target.txtReloadAccount = Utils.findRequiredViewAsType(source, R.id.txt_reload_account, "field 'txtReloadAccount'", TextView.class);
    // The auto-reload text is both a bound field and a click target, so one lookup feeds both and
    // castView checks its type.
    view = Utils.findRequiredView(source, R.id.txt_auto_reload_status, "field 'txtAutoReloadStatus' and method 'onClickAutoReload'");
    target.txtAutoReloadStatus = Utils.castView(view, R.id.txt_auto_reload_status, "field 'txtAutoReloadStatus'", TextView.class);
    view2131363079 = view;
    // A debouncing listener drops a repeat click that comes before the previous one has been
    // handled, so the navigation methods are not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutoReload();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_payment_method, "method 'OnClickAddPaymentMethod'");
    view2131361886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAddPaymentMethod();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_promo_code, "method 'OnClickAddPromoCode'");
    view2131361888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAddPromoCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_funds, "method 'OnClickAddFunds'");
    view2131361979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAddFunds();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentMethodsFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of working on fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditCardRecyclerView = null;
    target.promoCodeRecyclerView = null;
    target.noPaymentsText = null;
    target.txtTelrotraCash = null;
    target.swipeContainer = null;
    target.telrotraHeader = null;
    target.txtReloadAccount = null;
    target.txtAutoReloadStatus = null;

    // The listeners hold the fragment through target, so removing them lets the fragment be
    // released after its view is destroyed.
    view2131363079.setOnClickListener(null);
    view2131363079 = null;
    view2131361886.setOnClickListener(null);
    view2131361886 = null;
    view2131361888.setOnClickListener(null);
    view2131361888 = null;
    view2131361979.setOnClickListener(null);
    view2131361979 = null;
  }
}
