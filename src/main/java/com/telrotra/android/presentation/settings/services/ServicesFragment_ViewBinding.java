/*
 * Connects the services layout to ServicesFragment. The constructor finds each required view by
 * id, fills the fragment's fields, and wires the find-more-plans link to findMorePlans and the
 * unsubscribe text to unsubscribe. unbind clears those fields and detaches both listeners. It can
 * run only once: afterwards target is null and another call throws.
 */
package com.telrotra.android.presentation.settings.services;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class ServicesFragment_ViewBinding implements Unbinder {
  private ServicesFragment target;

  /**
   * Holds the find-more-plans link so unbind can detach its listener.
   */
  private View view7f0b015d;

  /**
   * Holds the unsubscribe view; it has no fragment field, only a click handler, so this is the
   * only reference unbind can use.
   */
  private View view7f0b0038;

  @UiThread
  public ServicesFragment_ViewBinding(final ServicesFragment target, View source) {
    this.target = target;

    View view;
    target.subscribedLayout = Utils.findRequiredViewAsType(source, R.id.subscribed_layout, "field 'subscribedLayout'", RelativeLayout.class);
    target.telrotraUnlimitedText = Utils.findRequiredViewAsType(source, R.id.telrotra_unlimited_text, "field 'telrotraUnlimitedText'", TextView.class);
    target.subscribeLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_layout, "field 'subscribeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.find_more_plans_text, "field 'findMorePlansText' and method 'findMorePlans'");
    target.findMorePlansText = Utils.castView(view, R.id.find_more_plans_text, "field 'findMorePlansText'", TextView.class);
    view7f0b015d = view;
    // Debounced, so clicks that arrive before the previous one has been handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findMorePlans();
      }
    });
    target.subscriptionPlanText = Utils.findRequiredViewAsType(source, R.id.subscription_plan_text, "field 'subscriptionPlanText'", TextView.class);
    // Only the click method is bound here; the view is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.unsubscribe_text, "method 'unsubscribe'");
    view7f0b0038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unsubscribe();
      }
    });
  }

  @Override
  public void unbind() {
    ServicesFragment target = this.target;
    // Guards against a second unbind, which would otherwise call into views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribedLayout = null;
    target.telrotraUnlimitedText = null;
    target.subscribeLayout = null;
    target.findMorePlansText = null;
    target.subscriptionPlanText = null;

    view7f0b015d.setOnClickListener(null);
    view7f0b015d = null;
    view7f0b0038.setOnClickListener(null);
    view7f0b0038 = null;
  }
}
