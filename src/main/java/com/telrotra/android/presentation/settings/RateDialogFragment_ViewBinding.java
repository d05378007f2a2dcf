/*
 * Connects the three choice views of RateDialogFragment (rate now, ask later, no thanks) to its
 * click methods and removes those links on unbind. Each view is looked up as required, kept in a
 * field, and given a debouncing listener that calls the matching fragment method. unbind throws if
 * called twice, then detaches every listener and drops the view references.
 */
package com.telrotra.android.presentation.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class RateDialogFragment_ViewBinding implements Unbinder {
  private RateDialogFragment target;

  /**
   * Kept only so unbind can remove the listeners.
   */
  private View txtRateNowView;
  private View txtAskLaterView;
  private View txtNoThanksView;

  @UiThread
  public RateDialogFragment_ViewBinding(RateDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_rate_now, "method 'OnClickRateNow'");
    txtRateNowView = view;
    // The debouncing listener drops a click that follows another one before clicks are enabled
    // again, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor parameter, so this handler would still reach the fragment
        // after unbind nulls the field; removing the listener in unbind is what stops it.
        target.OnClickRateNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_ask_me_later, "method 'OnClickAskLater'");
    txtAskLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAskLater();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_no_thanks, "method 'OnClickNoThanks'");
    txtNoThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickNoThanks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    txtRateNowView.setOnClickListener(null);
    txtRateNowView = null;
    txtAskLaterView.setOnClickListener(null);
    txtAskLaterView = null;
    txtNoThanksView.setOnClickListener(null);
    txtNoThanksView = null;
  }
}
