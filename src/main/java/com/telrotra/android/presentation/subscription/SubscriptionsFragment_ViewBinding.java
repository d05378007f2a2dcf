/*
 * Connects SubscriptionsFragment's annotated fields and click handlers to the views of a given
 * layout, and disconnects them on unbind. The constructor looks up each required view by id and
 * fails if the layout lacks it or it has the wrong type, then assigns it to the fragment's field.
 * Views that carry a click handler are also kept in this object's own fields so their listeners
 * can be removed later. Clicks go through DebouncingOnClickListener to the fragment: both card
 * buttons call changeBackupCard, the badge and the arrow call showDetails, and the FAQ text calls
 * subscriptionFAQs.
 */
package com.telrotra.android.presentation.subscription;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.SubscriptionProgressCounter;

public class SubscriptionsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null marks the binding as already
   * released.
   */
  private SubscriptionsFragment target;

  /**
   * Kept only so unbind can detach this view's listener, and the same holds for the other click
   * fields below.
   */
  private View editBackupCardClick;

  private View addCardClick;

  private View unlimitedBadgeImageClick;

  private View arrowDownImageClick;

  private View subscriptionFaqTextClick;

  @UiThread
  public SubscriptionsFragment_ViewBinding(SubscriptionsFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a click listener, whether or not it also fills a field.
    View view;
    // The description string names the field and appears in the error raised when the view is
    // missing or has the wrong type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.firstContentLayout = Utils.findRequiredViewAsType(source, R.id.first_content_layout, "field 'firstContentLayout'", ConstraintLayout.class);
    target.secondContentLayout = Utils.findRequiredViewAsType(source, R.id.second_content_layout, "field 'secondContentLayout'", LinearLayout.class);
    target.progressCounter = Utils.findRequiredViewAsType(source, R.id.subscription_progress_counter, "field 'progressCounter'", SubscriptionProgressCounter.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.billingDateText1 = Utils.findRequiredViewAsType(source, R.id.billing_date_text1, "field 'billingDateText1'", TextView.class);
    target.billingDateText2 = Utils.findRequiredViewAsType(source, R.id.billing_date_text2, "field 'billingDateText2'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amountText'", TextView.class);
    target.subscriptionNameText = Utils.findRequiredViewAsType(source, R.id.subscription_name_text, "field 'subscriptionNameText'", TextView.class);
    target.nextBillingDateText = Utils.findRequiredViewAsType(source, R.id.next_billing_date_text, "field 'nextBillingDateText'", TextView.class);
    target.billingLabelText2 = Utils.findRequiredViewAsType(source, R.id.billing_label_text2, "field 'billingLabelText2'", TextView.class);
    target.telrotraCashLayout = Utils.findRequiredViewAsType(source, R.id.telrotra_cash_layout, "field 'telrotraCashLayout'", LinearLayout.class);
    target.telrotraCashLevelText = Utils.findRequiredViewAsType(source, R.id.telrotra_cash_level_text, "field 'telrotraCashLevelText'", TextView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    target.cardText = Utils.findRequiredViewAsType(source, R.id.card_text, "field 'cardText'", TextView.class);
    target.cardLevelText = Utils.findRequiredViewAsType(source, R.id.card_level_text, "field 'cardLevelText'", TextView.class);
    // Looked up as a plain View first so the same instance can get a listener; castView then
    // checks that it is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.edit_backup_card, "field 'editBackupCardText' and method 'changeBackupCard'");
    target.editBackupCardText = Utils.castView(view, R.id.edit_backup_card, "field 'editBackupCardText'", TextView.class);
    editBackupCardClick = view;
    // The debouncing listener suppresses repeat taps in quick succession, so a fast double tap
    // reaches changeBackupCard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBackupCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_card, "field 'addCardText' and method 'changeBackupCard'");
    target.addCardText = Utils.castView(view, R.id.add_card, "field 'addCardText'", TextView.class);
    addCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeBackupCard();
      }
    });
    target.lytBilling = Utils.findRequiredViewAsType(source, R.id.lyt_billing, "field 'lytBilling'", LinearLayout.class);
    // The badge and the arrow fill no field; they are kept only for their listeners, both of which
    // call showDetails.
    view = Utils.findRequiredView(source, R.id.unlimited_badge_image, "method 'showDetails'");
    unlimitedBadgeImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.arrow_down_image, "method 'showDetails'");
    arrowDownImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.subscription_faq_text, "method 'subscriptionFAQs'");
    subscriptionFaqTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscriptionFAQs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionsFragment target = this.target;
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above rejects any further call.
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // object lives on, so the fragment must not use these fields after unbind.
    target.scrollView = null;
    target.firstContentLayout = null;
    target.secondContentLayout = null;
    target.progressCounter = null;
    target.recyclerView = null;
    target.billingDateText1 = null;
    target.billingDateText2 = null;
    target.amountText = null;
    target.subscriptionNameText = null;
    target.nextBillingDateText = null;
    target.billingLabelText2 = null;
    target.telrotraCashLayout = null;
    target.telrotraCashLevelText = null;
    target.cardLayout = null;
    target.cardText = null;
    target.cardLevelText = null;
    target.editBackupCardText = null;
    target.addCardText = null;
    target.lytBilling = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener.
    editBackupCardClick.setOnClickListener(null);
    editBackupCardClick = null;
    addCardClick.setOnClickListener(null);
    addCardClick = null;
    unlimitedBadgeImageClick.setOnClickListener(null);
    unlimitedBadgeImageClick = null;
    arrowDownImageClick.setOnClickListener(null);
    arrowDownImageClick = null;
    subscriptionFaqTextClick.setOnClickListener(null);
    subscriptionFaqTextClick = null;
  }
}
