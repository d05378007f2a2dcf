/*
 * Fills PaymentActivity's injected fields from seven providers. The four base-activity fields
 * (navigator, both preference helpers and analytics) go through BaseActivity_MembersInjector, and
 * the three payment fields through the static setters below. Each injectMembers call invokes get()
 * on every provider once, so whether instances are shared depends on how those providers are
 * scoped. The setters write the activity's fields directly, which the language allows only because
 * those @Inject fields are not private.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.StripeHelper;
import com.telrotra.android.common.helpers.googlePay.GooglePayHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<PaymentPresenter> paymentPresenterProvider;

  private final Provider<StripeHelper> stripeHelperProvider;

  private final Provider<GooglePayHelper> googlePayHelperProvider;

  public PaymentActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PaymentPresenter> paymentPresenterProvider,
      Provider<StripeHelper> stripeHelperProvider,
      Provider<GooglePayHelper> googlePayHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.paymentPresenterProvider = paymentPresenterProvider;
    this.stripeHelperProvider = stripeHelperProvider;
    this.googlePayHelperProvider = googlePayHelperProvider;
  }

  /**
   * Same as calling the constructor; arguments must keep the constructor's order, since each is
   * stored as the provider for one specific field.
   */
  public static MembersInjector<PaymentActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<PaymentPresenter> paymentPresenterProvider,
      Provider<StripeHelper> stripeHelperProvider,
      Provider<GooglePayHelper> googlePayHelperProvider) {
    return new PaymentActivity_MembersInjector(navigatorProvider, preferencesHelperProvider, userPreferencesHelperProvider, analyticsHelperProvider, paymentPresenterProvider, stripeHelperProvider, googlePayHelperProvider);
  }

  /**
   * Base-class fields are assigned before the payment fields, each from a single get() call made
   * during this injection.
   */
  @Override
  public void injectMembers(PaymentActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
    injectStripeHelper(instance, stripeHelperProvider.get());
    injectGooglePayHelper(instance, googlePayHelperProvider.get());
  }

  /**
   * Plain field assignment with no checks; whatever the provider returned, null included, ends up
   * in the field.
   */
  public static void injectPaymentPresenter(PaymentActivity instance,
      PaymentPresenter paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }

  public static void injectStripeHelper(PaymentActivity instance, StripeHelper stripeHelper) {
    instance.stripeHelper = stripeHelper;
  }

  public static void injectGooglePayHelper(PaymentActivity instance,
      GooglePayHelper googlePayHelper) {
    instance.googlePayHelper = googlePayHelper;
  }
}
