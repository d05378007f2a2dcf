/*
 * Hosts the subscription flow. It builds a dependency component, picks the first fragment from the
 * stored user, and keeps the toolbar title in step with the fragment shown. A user with a
 * subscription starts on a screen for their first subscription; anyone else starts on the
 * subscribe screen. Payment confirmations and activity results go through the injected
 * StripeHelper. Back either returns from the congratulations screen to a fresh root fragment or,
 * when isHardProgress is false, closes with RESULT_OK. animateToolbar fades the bar between
 * transparent and black.
 */
package com.telrotra.android.presentation.subscription;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.telrotra.android.R;
import com.telrotra.android.common.di.components.DaggerUserAndPaymentComponent;
import com.telrotra.android.common.di.components.UserAndPaymentComponent;
import com.telrotra.android.common.di.modules.PaymentModule;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.common.helpers.StripeHelper;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseFragment;
import com.telrotra.android.presentation.base.NavigationActivity;

import javax.inject.Inject;

public class SubscriptionActivity extends NavigationActivity implements SubscribeFragmentListener {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.toolbar_layout)
  FrameLayout appBarLayout;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @Inject
  StripeHelper stripeHelper;
  /**
   * Built lazily by getUserAndPaymentComponent; later calls return this same instance.
   */
  private UserAndPaymentComponent userAndPaymentComponent;
  /**
   * Records the state last applied by animateToolbar, so repeated calls with the same value do
   * nothing.
   */
  private boolean isToolbarTransparent = true;
  /**
   * Set by getRootFragment and read once in onCreate to show the first title.
   */
  String fragmentTitle;

  public static Intent getCallingIntent(Context context){
    return new Intent(context, SubscriptionActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before anything below that uses stripeHelper or the component.
    getUserAndPaymentComponent().inject(this);
    UiUtils.makeFullScreen(getWindow());
    UiUtils.setLightStatusBar(this, true);

    // getRootFragment runs inside this call and sets fragmentTitle, so the setText below must come
    // after it.
    setUpFragmentNavigation(savedInstanceState, R.id.content_main, getRootFragment());
    setUpToolbar(toolbar, true, false);
    toolbarTitle.setText(fragmentTitle);

    if (getMessageBar() != null){
      // The window is made full screen above, so the message bar is padded by the status bar
      // height to stay below it.
      getMessageBar().setTopPadding(preferencesHelper.getStatusBarHeight());
    }
  }

  @Override
  public void onFragmentTransaction(Fragment fragment,
      FragNavController.TransactionType transactionType) {
    // Only a BaseFragment supplies a title; any other fragment leaves the previous title in place.
    if (fragment instanceof BaseFragment){
      toolbarTitle.setText(((BaseFragment) fragment).getFragmentTitle());
    }
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_subscription;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result, whatever its request code, is passed to StripeHelper together with that code.
    stripeHelper.resolvePaymentResult(requestCode, data);
  }

  @Override
  public void onBackPressed() {
    // On the congratulations screen, back rebuilds the root fragment from the stored user, so a
    // user who now has a subscription sees the subscriptions screen.
    if (getNavController().getCurrentFrag() instanceof CongratulationsFragment){
      getNavController().replaceFragment(getRootFragment());
    }
    else if (!isHardProgress()){
      // Back does nothing while isHardProgress returns true; otherwise the activity finishes with
      // RESULT_OK.
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  public void confirmPaymentIntent(String clientSecret, String stripeAccount) {
    stripeHelper.confirmPaymentIntent(this, clientSecret, stripeAccount);
  }

  @Override
  public void confirmPaymentIntent(String request, String clientSecret, String stripeId) {
    stripeHelper.confirmPaymentIntent(this, request, clientSecret, stripeId);
  }

  public UserAndPaymentComponent getUserAndPaymentComponent() {
    // Builds the component from the application component, the activity module and new user and
    // payment modules.
    if (this.userAndPaymentComponent == null){
      this.userAndPaymentComponent = DaggerUserAndPaymentComponent.builder()
          .applicationComponent(getApplicationComponent())
          .activityModule(getActivityModule())
          .userModule(new UserModule())
          .paymentModule(new PaymentModule())
          .build();
    }
    return userAndPaymentComponent;
  }

  private BaseFragment getRootFragment() {
    UserQuery user = getUserFromPrefs();
    // A user with a subscription is shown entry 0 of getSubscriptions, which requires that list to
    // be non-empty whenever hasSubscription is true.
    if (user != null && user.hasSubscription()){
      fragmentTitle = getString(R.string.telrotra_unlimited);
      return SubscriptionsFragment.newInstance(user.getSubscriptions().get(0));
    }
    // The subscribe screen starts with an empty toolbar title.
    fragmentTitle = "";
    return SubscribeFragment.newInstance();
  }

  public void animateToolbar(boolean toolbarTransparent) {
    // Passing the current state is a no-op, so the animation runs only on a real change.
    if (isToolbarTransparent == toolbarTransparent) return;
    this.isToolbarTransparent = toolbarTransparent;

    // Example: switching to transparent fades the background from black to transparent and the
    // title from white to black; switching to opaque reverses both. Both animators last 222 ms, so
    // they finish together.
    int backgroundStart = ContextCompat.getColor(this, toolbarTransparent ? R.color.md_black_1000 : android.R.color.transparent);
    int backgroundEnd = ContextCompat.getColor(this, toolbarTransparent ? android.R.color.transparent : R.color.md_black_1000);
    ValueAnimator bgAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), backgroundStart, backgroundEnd);
    bgAnimator.setDuration(222);
    bgAnimator.addUpdateListener(animation -> {
      // The null check covers animation frames that arrive after the views are unbound.
      if (appBarLayout != null) appBarLayout.setBackgroundColor((Integer) animation.getAnimatedValue());
    });

    int titleStart = ContextCompat.getColor(this, toolbarTransparent ? R.color.md_white_1000 : R.color.md_black_1000);
    int titleEnd = ContextCompat.getColor(this, toolbarTransparent ? R.color.md_black_1000 : R.color.md_white_1000);
    ValueAnimator titleAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), titleStart, titleEnd);
    titleAnimator.setDuration(222);
    titleAnimator.addUpdateListener(animation -> {
      if (toolbarTitle != null) toolbarTitle.setTextColor((Integer) animation.getAnimatedValue());
    });

    bgAnimator.start();
    titleAnimator.start();

    if (getSupportActionBar() != null){
      // The back icon follows the bar: black on a transparent bar, white on a black one.
      getSupportActionBar().setHomeAsUpIndicator(toolbarTransparent ? R.mipmap.ic_back_black : R.mipmap.ic_back_white);
    }
    UiUtils.setLightStatusBar(this, toolbarTransparent);
  }
}
