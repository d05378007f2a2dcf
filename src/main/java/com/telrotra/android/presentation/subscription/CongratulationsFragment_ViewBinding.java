/*
 * Binds CongratulationsFragment's three views to its fields and the continue button to onContinue,
 * and undoes both in unbind. The lookups use the required-view helpers, which throw when an id is
 * missing or of the wrong type. Clicks go through a debouncing listener.
 */
package com.telrotra.android.presentation.subscription;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.telrotra.android.R;

public class CongratulationsFragment_ViewBinding implements Unbinder {
  private CongratulationsFragment target;

  private View view7f0a00c3;

  @UiThread
  public CongratulationsFragment_ViewBinding(CongratulationsFragment target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
    // The animation view's id comes from a different R class than the other two views.
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, com.waybots.R.id.lottie_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinue'");
    view7f0a00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CongratulationsFragment target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.messageText = null;
    target.lottieAnimationView = null;

    // Removing the listener drops the click handler, which holds a reference to the fragment.
    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
  }
}
