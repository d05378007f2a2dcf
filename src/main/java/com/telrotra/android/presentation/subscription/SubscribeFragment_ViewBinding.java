/*
 * Wires the subscribe screen's views into a SubscribeFragment's fields and later undoes that
 * wiring. The constructor looks up each required view by id under the given root, casts it to the
 * field's type and assigns it. It also attaches a debounced click listener to the subscribe button
 * that calls the fragment's subscribe method. unbind may run only once, after construction: it
 * nulls the fragment's view fields and detaches that listener.
 */
package com.telrotra.android.presentation.subscription;

import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class SubscribeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null so a second unbind call can be
   * detected.
   */
  private SubscribeFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View subscribeButtonView;

  public SubscribeFragment_ViewBinding(final SubscribeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.subscribe_button, "field 'subscribeButton' and method 'subscribe'");
    target.subscribeButton = Utils.castView(view, R.id.subscribe_button, "field 'subscribeButton'", Button.class);
    subscribeButtonView = view;
    // The debouncing listener ignores clicks that arrive too soon after an accepted one, so rapid
    // taps lead to a single subscribe call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.subscribe();
      }
    });
    target.recyclerFeatures = Utils.findRequiredViewAsType(source, R.id.recycler_features, "field 'recyclerFeatures'", RecyclerView.class);
    target.recyclerPackages = Utils.findRequiredViewAsType(source, R.id.recycler_packages, "field 'recyclerPackages'", RecyclerView.class);
    target.topInvisibleView = Utils.findRequiredView(source, R.id.top_invisible_view, "field 'topInvisibleView'");
    target.motionLayout = Utils.findRequiredViewAsType(source, R.id.motion_layout, "field 'motionLayout'", MotionLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    SubscribeFragment target = this.target;
    // A second call throws, so unbind is not idempotent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribeButton = null;
    target.recyclerFeatures = null;
    target.recyclerPackages = null;
    target.topInvisibleView = null;
    target.motionLayout = null;
    target.cardView = null;

    // Removing the listener drops the anonymous class's reference to the fragment from the button
    // view.
    subscribeButtonView.setOnClickListener(null);
    subscribeButtonView = null;
  }
}
