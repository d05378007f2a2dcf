/*
 * Lets the user pick a subscription package and pay for it. Once the view is created, it asks the
 * presenter for products. showSubscriptions fills a horizontal package list and preselects the
 * first entry; each selection then updates the button text, the payment dialog and the feature
 * list. Pressing the button opens the payment dialog. The chosen payment type leads to Google Pay,
 * a direct cash purchase, or setting a card as primary and then buying. A successful purchase
 * fetches user details, saves them and replaces this screen with the congratulations fragment.
 */
package com.telrotra.android.presentation.subscription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.paymentDialog.BottomPaymentDialog;
import com.telrotra.android.common.helpers.StripeHelper;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.payment.PaymentType;
import com.telrotra.android.data.entity.subscription.Subscription;
import com.telrotra.android.data.entity.subscription.product.SubscriptionProduct;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseViewFragment;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeFragment extends BaseViewFragment<SubscribePresenter>
    implements SubscriptionContract.View,
        StripeHelper.GooglePayResultListener,
        StripeHelper.SimplePaymentResultListener,
        BottomPaymentDialog.OnSubscribeListener {

  @BindView(R.id.top_invisible_view)
  View topInvisibleView;
  @BindView(R.id.card_view)
  CardView cardView;
  @BindView(R.id.motion_layout)
  MotionLayout motionLayout;
  @BindView(R.id.recycler_features)
  RecyclerView recyclerFeatures;
  @BindView(R.id.recycler_packages)
  RecyclerView recyclerPackages;
  @BindView(R.id.subscribe_button)
  Button subscribeButton;
  @Inject
  BottomPaymentDialog paymentDialog;
  /**
   * The currently selected package. It is set only through setSelectedPackage, and the purchase
   * paths read its id.
   */
  private SubscriptionProduct subscriptionProduct;
  /**
   * Starts empty and is replaced whole by showSubscriptions. The package layout manager reads its
   * size when it sizes items.
   */
  private List<SubscriptionProduct> subscriptionProducts = new ArrayList<>();
  /**
   * The host activity, cast in onAttach. Both confirmPaymentIntent overloads forward to it.
   */
  private SubscribeFragmentListener fragmentListener;
  private SubscriptionPackagesAdapter adapter;

  public static SubscribeFragment newInstance() {
    return new SubscribeFragment();
  }

  @Override
  protected View inflateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    setFragmentTitle("");
    return bindLayout(inflater, R.layout.fragment_subscribe, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The layout and payment listeners are set up before products are requested, so the request's
    // result lands on a screen that is ready.
    configureViews();
    configureStripe();

    presenter().getSubscriptions();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // Instantiate the SubscribeFragmentListener so we can send events to the host
      fragmentListener = (SubscribeFragmentListener) context;
    } catch (ClassCastException e) {
      // The context doesn't implement the interface, throw exception
      throw new ClassCastException(context.toString() + " must implement SubscribeFragmentListener");
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results from screens started for payment are passed to the dialog to resolve.
    paymentDialog.resolvePaymentDialogResult(requestCode, resultCode, data);
  }

  @Override
  public boolean canGoBack() {
    // Back navigation defers entirely to the payment dialog's answer.
    return paymentDialog.canGoBack();
  }

  private void configureViews() {
    ConstraintLayout.LayoutParams layoutParams =
        (ConstraintLayout.LayoutParams) topInvisibleView.getLayoutParams();
    // The spacer is as tall as the action bar plus the status bar, which pushes the content below
    // both.
    layoutParams.height =
        UiUtils.getActionBarHeight(context()) + getPreferencesHelper().getStatusBarHeight();
  }

  private void configureStripe() {
    // Registers this fragment on the activity's StripeHelper for Google Pay and plain payment
    // results. The cast requires the host to be SubscriptionActivity.
    if (getActivity() != null) {
      ((SubscriptionActivity) getActivity()).stripeHelper.setGooglePayResultListener(this);
      ((SubscriptionActivity) getActivity()).stripeHelper.setSimplePaymentResultListener(this);
    }
  }

  private void configureRecyclerView() {
    LinearLayoutManager recyclerFeaturesLayoutManager = new LinearLayoutManager(context());
    recyclerFeatures.setLayoutManager(recyclerFeaturesLayoutManager);

    // The third argument is true when the product type equals "recurring", ignoring case. The
    // minutes are passed as text.
    SubscriptionFeatureAdapter subscriptionFeatureAdapter =
        new SubscriptionFeatureAdapter(
            context(),
            false,
            subscriptionProduct.getType().equalsIgnoreCase("recurring"),
            String.valueOf(subscriptionProduct.getMetadata().getMinutes()));
    recyclerFeatures.setAdapter(subscriptionFeatureAdapter);
  }

  private void configureMotionLayout() {
    // Animates the motion layout and card into view once products are available.
    TransitionManager.beginDelayedTransition(motionLayout);
    motionLayout.setVisibility(View.VISIBLE);
    cardView.setVisibility(View.VISIBLE);
  }

  private void configurePaymentDialog() {
    if (getContext() == null) return;

    paymentDialog.setSubscription(
        subscriptionProduct.getCurrency(),
        subscriptionProduct.getUnitAmount(),
        subscriptionProduct.getMetadata(),
        subscriptionProduct.getType(),
        subscriptionProduct.isBalanceBuyable());
    paymentDialog.setOnSubscribeListener(this);
  }

  private void addPackages() {
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(context(), RecyclerView.HORIZONTAL, false) {
          @Override
          public boolean checkLayoutParams(final RecyclerView.LayoutParams lp) {
            // number of children visible at once
            float children = subscriptionProducts.size() <= 3 ? 3f : 2.9f;
            // width without padding
            int padding =
                getWidth() - (recyclerPackages.getPaddingEnd() + recyclerPackages.getPaddingStart());
            // width without the spacing between children
            int width = 0;
            // Example: with 4 products, a 1040px inner width and padding_8 resolving to 24px, the
            // width is 1040 - 24*3 = 968. Each item then gets round(968 / 2.9) = 334px, and the
            // 2.9 divisor leaves part of the next item visible. With 3 or fewer products, the
            // items share the width exactly.
            if (subscriptionProducts.size() > 1)
              width =
                  Math.round(
                      padding
                          - getResources().getDimension(R.dimen.padding_8)
                              * (subscriptionProducts.size() - 1));
            else width = padding;
            int finalWidth = Math.round(width / children);

            // apply width
            lp.width = finalWidth;
            // Accepting the params after resizing them means each child is laid out at the
            // computed width.
            return true;
          }
        };

    recyclerPackages.setLayoutManager(linearLayoutManager);

    adapter =
        new SubscriptionPackagesAdapter(
            subscriptionProducts,
            product -> {
              // A tap marks the product selected and makes it the current package.
              product.setSelected(true);
              setSelectedPackage(product);
            });

    recyclerPackages.setAdapter(adapter);

    setInitialPackageSelect();
  }

  private void setInitialPackageSelect() {
    // With an empty list nothing is preselected, and subscriptionProduct keeps its previous value.
    if (subscriptionProducts.size() > 0) {
      adapter.setSelected(0);
      setSelectedPackage(subscriptionProducts.get(0));
    }
  }

  private void setSelectedPackage(SubscriptionProduct subscriptionProduct) {
    this.subscriptionProduct = subscriptionProduct;

    // "one_time" products, matched case-sensitively, show a buy-now price. Any other type appends
    // the per-interval text to the price; that text is a string resource id, resolved here.
    subscribeButton.setText(
        subscriptionProduct.getType().equals("one_time")
            ? getString(R.string.buy_now, subscriptionProduct.formattedPrice())
            : getString(
                R.string.subscribe_package,
                subscriptionProduct.formattedPrice() + getString(this.subscriptionProduct.getMetadata().getPerIntervalText())));

    // The dialog and the feature list are rebuilt on every selection so both follow the chosen
    // product.
    configurePaymentDialog();
    configureRecyclerView();
  }

  @OnClick(R.id.subscribe_button)
  public void subscribe() {
    if (paymentDialog != null) paymentDialog.show();

    if (getAnalytics() != null) {
      getAnalytics().trackMixpanelEvent("Unlimited Checkout", null);
    }
  }

  @Override
  public void onSubscribe(PaymentType paymentType) {
    // A null payment type means no method is available, so an error is shown instead of starting a
    // purchase.
    if (paymentType == null) {
      showError(getString(R.string.no_payment_methods_message));
      return;
    }

    // Google Pay continues through the StripeHelper callbacks, and cash buys at once. Any other
    // type is treated as a card: it is made primary first, and primaryPaymentSet then buys.
    if (paymentType.method() == PaymentType.Method.GOOGLE_PAY) {
      paymentDialog.payWithGoogle(getActivity());
    } else if (paymentType.method() == PaymentType.Method.CASH) {
      presenter().buyProduct(subscriptionProduct.getId());
    } else {
      presenter().setPrimaryPaymentType(((CreditCard) paymentType).getSlug());
    }
  }

  @Override
  public void onAddNewCard() {
    navigator.navigateToAddPaymentScreen(this);
  }

  @Override
  public void onGooglePaySuccess(JSONObject result) {
    try {
      // A JSONException is only printed, so the screen shows nothing for it.
      if (getActivity() != null)
        ((SubscriptionActivity) getActivity()).stripeHelper.onGooglePayResult(result);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onPaymentSuccess(PaymentMethod paymentMethod) {
    // The payment method id from Google Pay is sent together with the product id to complete the
    // purchase.
    presenter().buyProductGoogle(subscriptionProduct.getId(), paymentMethod.id);
  }

  @Override
  public void onPaymentError(Exception error) {
    showError(error.getLocalizedMessage());
    hideLoading();
  }

  @Override
  public void onPaymentSuccess(PaymentIntent paymentIntent) {
    // A succeeded payment intent is handled the same way as any other completed purchase.
    onSubscriptionPurchased();
  }

  @Override
  public void onPaymentNeedsConfirmation() {
    hideLoading();
    showError(getString(R.string.confirm_payment));
  }

  @Override
  protected void injectComponentOnCreate() {
    if (getActivity() != null)
      ((SubscriptionActivity) getActivity()).getUserAndPaymentComponent().inject(this);
  }

  @Override
  public void showSubscriptions(List<SubscriptionProduct> subscriptionProducts) {
    // An empty list closes the screen. If no activity is attached, the else branch runs with the
    // empty list instead and shows the layout with nothing selected.
    if (subscriptionProducts.isEmpty() && getActivity() != null) {
      getActivity().finish();
    } else {
      this.subscriptionProducts = subscriptionProducts;
      configureMotionLayout();
      addPackages();
    }
  }

  @Override
  public void onSubscriptionPurchased() {
    // Success refreshes the user's details, and saveUserDetails then moves on to the
    // congratulations screen.
    presenter().getUserDetails();

    if (getAnalytics() != null) {
      getAnalytics().trackMixpanelEvent("Subscription signup Success", null);
      getAnalytics().trackFacebookEvent("Subscription Purchased", null);
    }
  }

  @Override
  public void primaryPaymentSet() {
    presenter().buyProduct(subscriptionProduct.getId());
  }

  @Override
  public void saveUserDetails(UserQuery userDetails) {
    hideLoading();
    getUserPreferencesHelper().saveUserInfo(userDetails);

    List<Subscription> subscriptions = null;
    if (getAnalytics() != null && userDetails != null) {
      subscriptions = userDetails.getSubscriptions();
      getAnalytics().updateUser(userDetails);
    }

    // The first subscription in the user's list is handed to the congratulations screen, which
    // replaces this one.
    if (getActivity() != null && subscriptions != null && !subscriptions.isEmpty()) {
      ((SubscriptionActivity) getActivity())
          .getNavController()
          .replaceFragment(CongratulationsFragment.newInstance(subscriptions.get(0)));
    }
  }

  @Override
  public void tryToAuthorizePayment(String paymentIntentId, String clientSecret, String sourceId) {
    // Confirming a payment intent that comes with a source is delegated to the activity's
    // StripeHelper.
    if (getActivity() != null)
      ((SubscriptionActivity) getActivity())
          .stripeHelper.confirmPaymentIntent(getActivity(), paymentIntentId, clientSecret, sourceId);
  }

  @Override
  public void subscriptionFetchingFailed(String message) {
    if (getActivity() != null) {
      // The toast uses the application context, which outlives the activity being finished on the
      // next line.
      Toast.makeText(
              getActivity().getApplicationContext(), message, Toast.LENGTH_LONG)
          .show();
      getActivity().finish();
    }
  }

  @Override
  public void requestAdditionalInfoFromUser(String nextActionUrl) {
    navigator.navigateToWebViewScreen(getActivity(), nextActionUrl);
  }

  @Override
  public void confirmPaymentIntent(String paymentIntentId, String clientSecret) {
    // Both overloads do nothing until onAttach has set the listener.
    if (fragmentListener == null) return;
    fragmentListener.confirmPaymentIntent(paymentIntentId, clientSecret);
  }

  @Override
  public void confirmPaymentIntent(String paymentIntentId, String clientSecret, String sourceId) {
    if (fragmentListener == null) return;
    fragmentListener.confirmPaymentIntent(paymentIntentId, clientSecret, sourceId);
  }

  @Override
  public void showLoading() {
    showProgress(true, true);
  }

  @Override
  public void hideLoading() {
    showProgress(false);
  }

  @Override
  public void showRetry() {
    // No op
  }

  @Override
  public void hideRetry() {
    // No op
  }

  @Override
  public void showError(String message) {
    showSnackMessage(message, Toast.LENGTH_SHORT, 4000);
  }

  @Override
  public Context context() {
    // The view's context is the host activity, so it is null while the fragment is detached.
    return getActivity();
  }

  @Override
  public void onGooglePayCancelled() {
    // No Op
  }

  @Override
  public void onGooglePayError(String errorMessage) {
    // No Op
  }
}
