/*
 * Fills MainActivity's injected fields from nine providers. injectMembers first sets the four
 * fields MainActivity inherits from BaseActivity through BaseActivity_MembersInjector. It then
 * sets the presenter, Stripe, Lottie, payment dialog and deep-link fields declared on MainActivity
 * itself. The static inject methods write single fields directly, so those fields must be visible
 * within this package, and a caller that already holds a dependency can use them on their own. The
 * constructor only stores providers, so the activity's fields stay null until injectMembers is
 * called.
 */
package com.telrotra.android.presentation.main;

import com.telrotra.android.common.custom.paymentDialog.BottomPaymentDialog;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.helpers.StripeHelper;
import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are stored at construction but not resolved; each is queried only inside
   * injectMembers.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<StripeHelper> stripeHelperProvider;

  private final Provider<LottieHelper> lottieHelperProvider;

  private final Provider<BottomPaymentDialog> paymentDialogProvider;

  private final Provider<DeepLinkHelper> deepLinkHelperProvider;

  public MainActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<UserPreferencesHelper> userPreferencesHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<MainPresenter> mainPresenterProvider, Provider<StripeHelper> stripeHelperProvider, Provider<LottieHelper> lottieHelperProvider, Provider<BottomPaymentDialog> paymentDialogProvider, Provider<DeepLinkHelper> deepLinkHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.mainPresenterProvider = mainPresenterProvider;
    this.stripeHelperProvider = stripeHelperProvider;
    this.lottieHelperProvider = lottieHelperProvider;
    this.paymentDialogProvider = paymentDialogProvider;
    this.deepLinkHelperProvider = deepLinkHelperProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the providers are passed through in the same
   * order.
   */
  public static MembersInjector<MainActivity> create(Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<UserPreferencesHelper> userPreferencesHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<MainPresenter> mainPresenterProvider, Provider<StripeHelper> stripeHelperProvider, Provider<LottieHelper> lottieHelperProvider, Provider<BottomPaymentDialog> paymentDialogProvider, Provider<DeepLinkHelper> deepLinkHelperProvider) {
    return new MainActivity_MembersInjector(navigatorProvider, preferencesHelperProvider, userPreferencesHelperProvider, analyticsHelperProvider, mainPresenterProvider, stripeHelperProvider, lottieHelperProvider, paymentDialogProvider, deepLinkHelperProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call resolves every provider once for this instance; injecting the same activity again
    // calls get() again and overwrites all nine fields.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    // Fields declared on MainActivity itself are set through the static helpers below rather than
    // directly, so each assignment lives in one place.
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectStripeHelper(instance, stripeHelperProvider.get());
    injectLottieHelper(instance, lottieHelperProvider.get());
    injectPaymentDialog(instance, paymentDialogProvider.get());
    injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
  }

  /**
   * Plain field assignment with no null check; a null mainPresenter is stored as is.
   */
  public static void injectMainPresenter(MainActivity instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void injectStripeHelper(MainActivity instance, StripeHelper stripeHelper) {
    instance.stripeHelper = stripeHelper;
  }

  public static void injectLottieHelper(MainActivity instance, LottieHelper lottieHelper) {
    instance.lottieHelper = lottieHelper;
  }

  /**
   * Only stores the reference; no dialog is shown here, and the provider alone decides which
   * instance arrives.
   */
  public static void injectPaymentDialog(MainActivity instance, BottomPaymentDialog paymentDialog) {
    instance.paymentDialog = paymentDialog;
  }

  public static void injectDeepLinkHelper(MainActivity instance, DeepLinkHelper deepLinkHelper) {
    instance.deepLinkHelper = deepLinkHelper;
  }
}
