/*
 * Shows the end-of-trip summary with duration, distance and cost, and either collects a star
 * rating or, when the launching intent carries a "tripReason" extra, shows that reason with a
 * continue button. tripReason is read before anything else because layoutId picks the layout from
 * it. After that, onCreate binds the views, injects the presenter and attaches this activity as
 * its view. In rating mode, rating changes swap between two ConstraintSets and may submit on their
 * own. Submission goes through RideSummaryPresenter, which calls back reviewSent or showError, and
 * the exits from the screen end in dismissView.
 */
package com.telrotra.android.presentation.moto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.ViewAnimatorHelper;
import com.telrotra.android.common.custom.viewPager.TelrotraRatingBar;
import com.telrotra.android.common.di.components.DaggerMotoComponent;
import com.telrotra.android.common.di.components.MotoComponent;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.common.utils.DialogFactory;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.presentation.base.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class RideSummaryActivity extends BaseActivity implements TelrotraRatingBar.OnRatingChangedListener, RideSummaryContract.View {

  /**
   * Duration handed to returnFromY when the entrance slide reverses.
   */
  private static final int TRANSLATION_DURATION = 400;
  @Inject RideSummaryPresenter rideSummaryPresenter;
  @BindView(R.id.txt_rating) EditText txtRating;
  @BindView(R.id.btn_submit_review) Button btnSubmitReview;
  @BindView(R.id.rating_bar) TelrotraRatingBar ratingBar;
  @BindView(R.id.ride_summary_container) ConstraintLayout root;
  @BindView(R.id.txt_duration) TextView txtTripDuration;
  @BindView(R.id.txt_distance) TextView txtTripDistance;
  @BindView(R.id.txt_cost) TextView txtTripCost;
  /**
   * Bound optionally, so it can be null; it is only written in the tripReason branch, after a null
   * check.
   */
  @Nullable @BindView(R.id.txt_no_rating) TextView txtReason;
  protected Unbinder unbinder;
  /**
   * Snapshot of root's constraints as inflated; used for ratings above 2.
   */
  private ConstraintSet constraint1;
  /**
   * Loaded from layout_ride_summary_text; used for ratings of 2 or less.
   */
  private ConstraintSet constraint2;
  /**
   * These start as "", but tripId, tripDuration and tripDistance become null when the intent has
   * extras without their key; only tripPrice keeps its default.
   */
  private String tripId = "";
  private String tripDuration = "";
  private String tripDistance = "";
  private String tripPrice = "";
  /**
   * null selects rating mode; any non-null value selects the no-rating layout and the continue
   * button.
   */
  private String tripReason = null;
  private int rattingNumber;
  private MotoComponent motoComponent;
  /**
   * Zero duration, so constraint swaps apply at once instead of animating.
   */
  private AutoTransition autoTransition;
  /**
   * Text colour set on the submit button whenever it becomes enabled.
   */
  private int enabledColor;

  /**
   * Carries no extras, so the activity opens in rating mode with the default trip fields.
   */
  public static Intent getCallingIntent(Context context) {
    return new Intent(context, RideSummaryActivity.class);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Read before super.onCreate because layoutId depends on it.
    if (getIntent().getExtras() != null) tripReason = getIntent().getExtras().getString("tripReason");
    super.onCreate(savedInstanceState);

    unbinder = ButterKnife.bind(this);
    getMotoComponent().inject(this);
    rideSummaryPresenter.attachView(this);
    enabledColor = ContextCompat.getColor(this, R.color.md_black_1000);
    if (getIntent().getExtras() != null) {
      Bundle bundle = getIntent().getExtras();
      tripId = bundle.getString("tripId");
      tripDuration = bundle.getString("tripDuration");
      tripDistance = bundle.getString("tripDistance");
      // Passing tripPrice as default keeps it "" when the key is missing, which showTripCost
      // relies on to call contains.
      tripPrice = bundle.getString("tripPrice", tripPrice);
    }
    if (tripReason == null) {
      setUpViews();
      addAnimationToStart();
      addAnimationOperations();
      // Resize the window when the keyboard opens, which changeLayout does for low ratings.
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    } else {
      if (txtReason != null) txtReason.setText(tripReason);

      txtRating.setVisibility(View.GONE);
      txtTripDuration.setText(tripDuration != null ? tripDuration : "00:00:00");
      txtTripDistance.setText(tripDistance);
      // Enabled at once because in this mode the button only dismisses the screen.
      btnSubmitReview.setEnabled(true);
      btnSubmitReview.setText(getString(R.string.button_continue));
      btnSubmitReview.setTextColor(enabledColor);
      showTripCost();
    }
  }

  /**
   * take(1) completes after the first layout change, so doOnComplete runs once root has been laid
   * out and getHeight returns its measured height. The root is first slid to that height, then
   * returnFromY runs when that animation ends.
   */
  private void addAnimationToStart() {
    RxView.layoutChanges(root)
        .take(1)
        .doOnComplete(() -> {
          int screenHeight = root.getHeight();
          ViewAnimatorHelper viewAnimatorHelper = new ViewAnimatorHelper(root);
          viewAnimatorHelper.slideYTo(screenHeight, 0)
              .setListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                  viewAnimatorHelper.returnFromY(TRANSLATION_DURATION).setListener(null).start();
                }
              });
        })
        .subscribe();
  }

  /**
   * Rating mode only; the comment field starts hidden and the rating bar reports changes to
   * ratingChanged.
   */
  private void setUpViews() {
    txtRating.setVisibility(View.GONE);
    ratingBar.setOnRatingChangedListener(this);
    txtTripDuration.setText(tripDuration != null ? tripDuration : "00:00:00");
    txtTripDistance.setText(tripDistance);
    showTripCost();
  }

  private void showTripCost() {
    // A price equal to the "free" string, ignoring case, is shown in capitals.
    if (getString(R.string.free).equalsIgnoreCase(tripPrice)) {
      txtTripCost.setAllCaps(true);
    }

    // The last three characters are raised and shrunk to half size; for an 8-character price
    // startIndex is 5, so both spans cover indices 5 to 7.
    if (tripPrice.contains("HBZ")) {
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tripPrice);
      int startIndex = tripPrice.length() - 3;
      spannableStringBuilder.setSpan(
          new SuperscriptSpan(), startIndex, startIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableStringBuilder.setSpan(
          new RelativeSizeSpan(0.5f),
          startIndex,
          startIndex + 3,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      txtTripCost.setText(spannableStringBuilder);
    } else {
      txtTripCost.setText(tripPrice);
    }
  }

  /**
   * constraint1 must clone root before any rating is chosen, so it records the starting layout.
   */
  private void addAnimationOperations() {
    constraint1 = new ConstraintSet();
    constraint1.clone(root);

    constraint2 = new ConstraintSet();
    constraint2.clone(this, R.layout.layout_ride_summary_text);

    autoTransition = new AutoTransition();
    autoTransition.setDuration(0);
  }

  /**
   * Leaves without submitting and without setting a result.
   */
  @OnClick(R.id.empty_space) public void OnClickOutside() {
    dismissView();
  }

  /**
   * In rating mode sends the current rating and comment; otherwise acts as continue.
   */
  @OnClick(R.id.btn_submit_review) public void OnClickSubmitReview() {
    if (tripReason == null) {
      int rating = ratingBar.getCurrentRating();
      String review = txtRating.getText().toString();
      rideSummaryPresenter.submitReview(tripId, rating, review);
    } else {
      dismissView();
    }
  }

  private void dismissView() {
    finish();
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  /**
   * The first rating enables the submit button, which onCreate leaves untouched in rating mode.
   */
  @Override public void ratingChanged(int newRating) {
    rattingNumber = newRating;
    if (!btnSubmitReview.isEnabled()) {
      btnSubmitReview.setEnabled(true);
      btnSubmitReview.setTextColor(enabledColor);
    }

    changeLayout(newRating);
  }

  /**
   * Example: rating 3 applies constraint1, hides the keyboard and clears the comment; 2 applies
   * constraint2 and shows the keyboard; 4 or 5 also submits with an empty comment.
   */
  private void changeLayout(int newRating) {
    TransitionManager.beginDelayedTransition(root, autoTransition);
    ConstraintSet constraintSet;
    if (newRating > 2) {
      constraintSet = constraint1;
      UiUtils.hideSoftKeyboard(root, this);
      txtRating.setText("");
    } else {
      constraintSet = constraint2;
      UiUtils.showSoftKeyboard(root, this);
    }
    constraintSet.applyTo(root);

    if (tripReason == null) {
      if (newRating >= 4) {//Submit by default if is 4 or 5 stars
        // Disabled so the button cannot send a second review while the automatic one is in flight.
        btnSubmitReview.setEnabled(false);
        rideSummaryPresenter.submitReview(tripId, newRating, "");
      }
    }

  }

  /**
   * Picks the layout from tripReason, which must already be set.
   */
  @Override protected int layoutId() {
    return tripReason == null ? R.layout.activity_ride_summary : R.layout.activity_ride_summary_no_rating;
  }

  /**
   * Built on first call and cached, so later calls return the same component.
   */
  public MotoComponent getMotoComponent() {
    if (motoComponent == null) {
      motoComponent = DaggerMotoComponent.builder()
          .applicationComponent(getApplicationComponent())
          .activityModule(getActivityModule())
          .motoModule(new MotoModule())
          .build();
    }
    return motoComponent;
  }

  /**
   * Reports cancellation to the caller before closing.
   */
  @Override public void onBackPressed() {
    setResult(RESULT_CANCELED, new Intent());
    dismissView();
  }

  @Override protected void onDestroy() {
    // Detach first so the presenter clears its use case before the views are unbound.
    rideSummaryPresenter.detachView();
    unbinder.unbind();
    super.onDestroy();
  }

  @Override public Context context() {
    return this;
  }

  @Override public void showLoading() {
    showProgress(true);
  }

  @Override public void hideLoading() {
    showProgress(false);
  }

  @Override public void showError(String message) {
    DialogFactory.createSimpleOkDialog(context(), getString(R.string.warning), message).show();
  }

  @Override public void hideRetry() {
    //No use
  }

  @Override public void showRetry() {
    //No use
  }

  @Override public void reviewSent() {
    getAnalytics().trackMixpanelEvent("Review Submitted", null);
    // Only a five-star rating sets RESULT_OK; other ratings leave the result unset before closing.
    if (ratingBar.getCurrentRating() == 5) setResult(RESULT_OK, new Intent());
    dismissView();
  }

  @Override public void startChat(String email) {
  }
}
