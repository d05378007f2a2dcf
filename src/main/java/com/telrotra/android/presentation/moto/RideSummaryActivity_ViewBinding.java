/*
 * Binds RideSummaryActivity's annotated view fields by id and wires its two click handlers; unbind
 * reverses both. The one-argument constructor searches the window's decor view. Required lookups
 * throw with the field or method name in the message when a view is missing or of the wrong type,
 * and only txtReason is looked up as optional.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.viewPager.TelrotraRatingBar;

public class RideSummaryActivity_ViewBinding implements Unbinder {
  private RideSummaryActivity target;

  /**
   * Keeps the submit button so unbind can remove its listener.
   */
  private View view2131362018;

  /**
   * Keeps the empty-space view so unbind can remove its listener.
   */
  private View view2131362246;

  public RideSummaryActivity_ViewBinding(RideSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RideSummaryActivity_ViewBinding(final RideSummaryActivity target, View source) {
    this.target = target;

    View view;
    target.txtRating = Utils.findRequiredViewAsType(source, R.id.txt_rating, "field 'txtRating'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_review, "field 'btnSubmitReview' and method 'OnClickSubmitReview'");
    target.btnSubmitReview = Utils.castView(view, R.id.btn_submit_review, "field 'btnSubmitReview'", Button.class);
    view2131362018 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSubmitReview();
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", TelrotraRatingBar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.ride_summary_container, "field 'root'", ConstraintLayout.class);
    target.txtTripDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtTripDuration'", TextView.class);
    target.txtTripDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtTripDistance'", TextView.class);
    target.txtTripCost = Utils.findRequiredViewAsType(source, R.id.txt_cost, "field 'txtTripCost'", TextView.class);
    // Left null when the layout has no such view.
    target.txtReason = Utils.findOptionalViewAsType(source, R.id.txt_no_rating, "field 'txtReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.empty_space, "method 'OnClickOutside'");
    view2131362246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickOutside();
      }
    });
  }

  @Override
  public void unbind() {
    RideSummaryActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRating = null;
    target.btnSubmitReview = null;
    target.ratingBar = null;
    target.root = null;
    target.txtTripDuration = null;
    target.txtTripDistance = null;
    target.txtTripCost = null;
    target.txtReason = null;

    view2131362018.setOnClickListener(null);
    view2131362018 = null;
    view2131362246.setOnClickListener(null);
    view2131362246 = null;
  }
}
