/*
 * Hosts the payment screens: it picks a starting fragment from the launching intent, builds and
 * caches dependency components, and forwards card, debt and top-up actions from its fragments to
 * the injected presenter. Results come back through the view callbacks. These store the returned
 * card list on the cached user, then refresh or pop the current fragment, or finish with
 * RESULT_OK. When a card or payment needs extra Stripe confirmation, confirmSetupIntent or
 * confirmPaymentIntent passes the client secret to StripeHelper. StripeHelper reports the outcome
 * through the setup and payment listeners registered in onCreate, fed from onActivityResult. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package com.telrotra.android.presentation.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.telrotra.android.R;
import com.telrotra.android.common.di.components.DaggerPaymentComponent;
import com.telrotra.android.common.di.components.DaggerUserAndPaymentComponent;
import com.telrotra.android.common.di.components.DaggerUserComponent;
import com.telrotra.android.common.di.components.PaymentComponent;
import com.telrotra.android.common.di.components.UserAndPaymentComponent;
import com.telrotra.android.common.di.components.UserComponent;
import com.telrotra.android.common.di.modules.PaymentModule;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.common.helpers.StripeHelper;
import com.telrotra.android.common.helpers.googlePay.GooglePayHelper;
import com.telrotra.android.common.utils.DialogFactory;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseFragment;
import com.telrotra.android.presentation.base.NavigationActivity;
import com.stripe.android.model.Card;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.Token;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PaymentActivity extends NavigationActivity implements
    PaymentContract.View,
    AppBarLayout.OnOffsetChangedListener,
    StripeHelper.SimpleSetupResultListener, StripeHelper.SimplePaymentResultListener {

  /**
   * Request code for the promo-code dialog; onActivityResult checks it only to log a returned
   * promo code, and passes every result, whatever its code, on to the Stripe and Google Pay
   * helpers.
   */
  public static final int ADD_CARD_REQUEST_CODE = 1;

  /**
   * Boolean intent extra; when absent it reads as false, so the payment methods list becomes the
   * root screen.
   */
  private static final String PARAM_NAVIGATE_TO_ADD_PAYMENT = "NavigateToAddPayment";
  /**
   * Item id given to the Done action added in setUpDoneBtn.
   */
  private static final int DONE_BTN = 10000;

  @Inject PaymentPresenter paymentPresenter;
  @Inject StripeHelper stripeHelper;
  @Inject GooglePayHelper googlePayHelper;

  @BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.title_toolbar) @Nullable TextView toolbarTitle;
  @BindView(R.id.img_toolbar) @Nullable ImageView toolbarImage;
  @BindView(R.id.header) @Nullable LinearLayout titleContainer;

  private PaymentComponent paymentComponent;
  private UserComponent userComponent;
  private UserAndPaymentComponent userAndPaymentComponent;

  /**
   * Stays null until onCreateOptionsMenu runs setUpDoneBtn; updateDoneBtn dereferences it, so it
   * relies on the menu having been created first.
   */
  private MenuItem btnDone = null;

  /**
   * Passing true makes the add-card form the root screen, so a successful add finishes the
   * activity instead of popping back.
   */
  public static Intent getCallingIntent(Context context,
                                        boolean navigateToAddCard) {
    Intent intent = new Intent(context, PaymentActivity.class);
    intent.putExtra(PARAM_NAVIGATE_TO_ADD_PAYMENT, navigateToAddCard);
    return intent;
  }

  @Override protected int layoutId() {
    return R.layout.activity_payment;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come first: the presenter and Stripe helper used on the following lines are
    // null until it fills them.
    getUserAndPaymentComponent().inject(this);
    this.paymentPresenter.attachView(this);
    // The root screen is chosen from the intent by getRootFragment.
    setUpFragmentNavigation(savedInstanceState, R.id.content_main, getRootFragment());
    setUpToolbar(toolbar, true, false);
    stripeHelper.setSimpleSetupResultListener(this);
    stripeHelper.setSimplePaymentResultListener(this);
  }

  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
  }

  /**
   * Runs on every fragment change, so the Done button tracks whichever screen is now on top.
   */
  @Override public void onFragmentTransaction(Fragment fragment, FragNavController.TransactionType transactionType) {
    updateToolbar(false);
    updateDoneBtn();
    setUpHeaders(toolbarTitle, toolbarImage, fragment);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    setUpDoneBtn(menu);
    return super.onCreateOptionsMenu(menu);
  }

  private BaseFragment getRootFragment() {
    BaseFragment fragment = null;
    if (getIntent().getBooleanExtra(PARAM_NAVIGATE_TO_ADD_PAYMENT, false)) {
      fragment = PaymentAddCardFragment.newInstance();
    } else {
      // getCallingActivity is non-null only when this activity was started for a result, so the
      // methods list opens in selection mode just in that case.
      boolean shouldSelectPayment =  getCallingActivity() != null;
      fragment = PaymentMethodsFragment.newInstance(shouldSelectPayment);
    }
    return fragment;
  }

  /**
   * The item uses a custom action view, so taps are handled by the view's click listener rather
   * than onOptionsItemSelected, and tapping asks the add-card fragment to validate its card. The
   * item starts hidden and is shown only if the add-card form is already on top when the menu is
   * built, as when the activity was launched straight into it.
   */
  private void setUpDoneBtn(Menu menu) {
    btnDone = menu.add(Menu.NONE, DONE_BTN, 0, R.string.done);
    btnDone.setActionView(R.layout.action_bar_done_layout);
    btnDone.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    btnDone.setVisible(false);
    btnDone.getActionView().setOnClickListener(view -> {
      if (getNavController().getCurrentFrag() instanceof PaymentAddCardFragment) {
        ((PaymentAddCardFragment)getNavController().getCurrentFrag()).validateCard();
      }
    });

    if (getNavController().getCurrentFrag() instanceof PaymentAddCardFragment) {
      ((PaymentAddCardFragment)getNavController().getCurrentFrag()).enableDoneButton(false);
      updateDoneBtn();
    }
  }

  private void updateDoneBtn() {
    // Visible exactly when the current fragment is the add-card form.
    this.btnDone.setVisible((getNavController().getCurrentFrag() instanceof PaymentAddCardFragment));
  }

  public void navigateToAddCardFragment() {
    pushFragment(PaymentAddCardFragment.newInstance(), null);
  }

  public void navigateToAddPromoCode() {
    Intent callingIntent = new Intent(this, AddPromoCodeDialogActivity.class);
    startActivityForResult(callingIntent, ADD_CARD_REQUEST_CODE);
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  public void navigateToAddFunds(String debtAmount) {
    pushFragment(PaymentTopUpFragment.newInstance(debtAmount),null);
  }

  /**
   * Hides the keyboard, then asks the presenter to create a Stripe token; the token comes back
   * through stripeTokenCreated.
   */
  public void addNewCreditCardPaymentType(Card card) {
    UiUtils.hideSoftKeyboard(this);
    paymentPresenter.getStripeToken(stripeHelper.getStripe(), card);
  }

  public void removeCreditCardPaymentType(String cardId) {
    paymentPresenter.removeCreditCard(cardId);
  }

  public void setPrimaryPaymentType(String cardId) {
    paymentPresenter.setPrimaryPaymentType(cardId);
  }

  public void payCardDebt(String cardId) {
    paymentPresenter.payCardDebt(cardId);
  }

  /**
   * Each component getter builds its component on first call and caches it in a field, so later
   * calls on the same activity return the same instance; the three components are built
   * separately, each with its own new modules.
   */
  public PaymentComponent getPaymentComponent() {
    if (this.paymentComponent == null) {
      this.paymentComponent = DaggerPaymentComponent.builder()
              .applicationComponent(getApplicationComponent())
              .activityModule(getActivityModule())
              .paymentModule(new PaymentModule())
              .build();
    }
    return paymentComponent;
  }
  public UserComponent getUserComponent() {
    if (this.userComponent == null) {
      this.userComponent = DaggerUserComponent.builder()
              .applicationComponent(getApplicationComponent())
              .activityModule(getActivityModule())
              .userModule(new UserModule())
              .build();
    }
    return userComponent;
  }
  public UserAndPaymentComponent getUserAndPaymentComponent() {
    if (this.userAndPaymentComponent == null) {
      this.userAndPaymentComponent = DaggerUserAndPaymentComponent.builder()
              .applicationComponent(getApplicationComponent())
              .activityModule(getActivityModule())
              .userModule(new UserModule())
              .paymentModule(new PaymentModule()).build();
    }
    return userAndPaymentComponent;
  }

  /**
   * Returns null if the options menu has not been created yet.
   */
  public MenuItem getBtnDone() {
    return btnDone;
  }

  /**
   * Saves the new card list, then finishes with RESULT_OK if the add-card form is the root screen
   * (activity launched with the add-card flag), or otherwise pops back to the previous screen,
   * typically the methods list.
   */
  @Override public void creditCardAdded(List<CreditCard> cards) {
    saveUserCreditCards(cards);
    if (getNavController().isRootFragment()) {
      setResult(Activity.RESULT_OK, new Intent());
      finish();
    } else {
      getNavController().popFragment();
    }
  }

  @Override
  public void creditCardRemoved(List<CreditCard> cards) {
    saveUserCreditCards(cards);
    // The list is refreshed only when the methods screen is on top; the stored cards are updated
    // either way.
    if (getNavController().getCurrentFrag() instanceof PaymentMethodsFragment) {
      ((PaymentMethodsFragment)getNavController().getCurrentFrag()).refreshPaymentMethods();
    }
  }

  @Override
  public void primaryPaymentSet(List<CreditCard> cards) {
    saveUserCreditCards(cards);
    if (getNavController().getCurrentFrag() instanceof PaymentMethodsFragment) {
      ((PaymentMethodsFragment)getNavController().getCurrentFrag()).refreshPaymentMethods();
    }
  }

  /**
   * Clears the debt on the stored user, then finishes with RESULT_OK and no result data.
   */
  @Override public void debtPaid() {
    UserQuery user = getUserFromPrefs();
    if (user != null) {
      user.setDebt(0D);
      userPreferencesHelper.saveUserInfo(user);
    }
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override public void stripeTokenCreated(Token token) {
    // Tokens without a card are ignored. The funding enum name is lowercased and compared
    // case-insensitively with "prepaid"; a prepaid card is added only from the dialog's action
    // callback, any other card straight away.
    if (token.getCard() != null) {
      if ("prepaid".equalsIgnoreCase(token.getCard().getFunding().name().toLowerCase())) {
        Dialog dialog = DialogFactory.createTwoOptionDialog(this,
            getString(R.string.warning),
            getString(R.string.prepaid_card_message),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            () -> {
              paymentPresenter.addCreditCard(token);
            });
        dialog.show();
      } else {
        paymentPresenter.addCreditCard(token);
      }
    }
  }

  /**
   * Logs an analytics event, then hands the client secret and account id to StripeHelper; the
   * outcome arrives in onSetupSuccess, onSetupNeedsConfirmation or onSetupError.
   */
  @Override public void confirmSetupIntent(String setupIntentClientSecret, String stripeAccountId) {
    getAnalytics().trackMixpanelEvent("Requires Sca Card", null);
    stripeHelper.confirmSetupIntent(this, setupIntentClientSecret, stripeAccountId);
  }

  @Override public void confirmPaymentIntent(String paymentIntentClientSecret, String stripeAccountId) {
    getAnalytics().trackMixpanelEvent("Requires Sca Payment", null);
    stripeHelper.confirmPaymentIntent(this, paymentIntentClientSecret, stripeAccountId);
  }

  /**
   * Stores the new config and pushes it to the current fragment only if that fragment is a
   * BaseFragment.
   */
  @Override public void updatePaymentConfig(Config config) {
    preferencesHelper.saveConfigInfo(config);
    Fragment fragment = getNavController().getCurrentFrag();
    if (fragment instanceof BaseFragment) {
      ((BaseFragment) fragment).updateView(config);
    }
  }

  /**
   * Does nothing when no user is stored in preferences.
   */
  public void saveUserCreditCards(List<CreditCard> cards) {
    UserQuery user = getUserFromPrefs();
    if (user != null) {
      user.setCreditCards(cards);
      userPreferencesHelper.saveUserInfo(user);
    }
  }

  @Override protected void onDestroy() {
    if (this.paymentPresenter != null) this.paymentPresenter.detachView();
    super.onDestroy();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A promo-code result is only logged here; nothing else reacts to it in this activity.
    if (requestCode == ADD_CARD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      Bundle bundle = data.getExtras();
      if (bundle != null) {
        String promoCode = bundle.getString("promoCode");
        if (promoCode != null && !promoCode.isEmpty()) {
          LogUtils.debugLog(this, "Promo code added.");
        }
      }
    }

    // Every result, including the promo-code one, is also offered to all three helpers.
    stripeHelper.resolveSetupResult(requestCode, data);
    stripeHelper.resolvePaymentResult(requestCode, data);
    googlePayHelper.resolveGooglePayResult(requestCode, resultCode, data);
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

  @Override public void showRetry() {

  }

  @Override public void hideRetry() {

  }

  /**
   * Type 0 message shown for 1000 ms; skipped when no message bar is available.
   */
  @Override public void showError(String message) {
    if (getMessageBar() != null) {
      getMessageBar().setType(0);
      getMessageBar().setText(message);
      getMessageBar().show(1000L);
    }
  }

  /** Handle setup process results */
  @Override
  public void onSetupSuccess(SetupIntent setupIntent) {
    // Passes the new payment method id to the presenter so it can reload the card list.
    paymentPresenter.updateCreditCards(setupIntent.getPaymentMethodId());
    getAnalytics().trackMixpanelEvent("Success Sca Card", null);
  }

  @Override
  public void onSetupNeedsConfirmation() {
    hideLoading();
    showError(getString(R.string.confirm_credit_card));
    getAnalytics().trackMixpanelEvent("Fail Sca Card", null);
  }

  @Override
  public void onSetupError(@NonNull Exception e) {
    hideLoading();
    showError(e.getMessage());
    HashMap<String, Object> params = new HashMap<>();
    params.put("error", e.getMessage());
    getAnalytics().trackMixpanelEvent("Fail Sca Card", params);
  }

  /** Handle payment process results */
  @Override
  public void onPaymentSuccess(PaymentIntent paymentIntent) {
    // When the payment summary is on top it handles the wallet refill itself and no success event
    // is tracked here; otherwise the back stack is reset by handlePaymentSuccess.
    if (getNavController().getCurrentFrag() instanceof PaymentSummaryFragment) {
      ((PaymentSummaryFragment) getNavController().getCurrentFrag()).walletRefilled();
    } else {
      handlePaymentSuccess();
      getAnalytics().trackMixpanelEvent("Success Sca Payment", null);
    }
  }

  /**
   * Clears the stack back to the root; if that root is the methods list, a user in debt goes
   * through debtPaid, which finishes the activity, and otherwise the wallet is refreshed from the
   * stored user's balance.
   */
  public void handlePaymentSuccess() {
    this.getNavController().clearStack();
    if (getNavController().getCurrentFrag() instanceof PaymentMethodsFragment) {
      PaymentMethodsFragment fragment = ((PaymentMethodsFragment) getNavController().getCurrentFrag());
      if (fragment.isInDebt()) {
        debtPaid();
      } else {
        fragment.paymentMethodsPresenter.refreshWallet(getUserFromPrefs().getBalance());
      }
    }
  }

  @Override
  public void onPaymentNeedsConfirmation() {
    hideLoading();
    showError(getString(R.string.confirm_payment));
    getAnalytics().trackMixpanelEvent("Fail Sca Payment", null);
  }

  @Override
  public void onPaymentError(@NonNull Exception e) {
    // Both error paths hide the spinner, show the exception message and send it as the "error"
    // parameter of the analytics event.
    hideLoading();
    showError(e.getMessage());
    HashMap<String, Object> params = new HashMap<>();
    params.put("error", e.getMessage());
    getAnalytics().trackMixpanelEvent("Fail Sca Payment", params);
  }
}
