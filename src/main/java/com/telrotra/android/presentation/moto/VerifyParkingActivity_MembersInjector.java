/*
 * Fills the injectable fields of a VerifyParkingActivity from six providers. The constructor and
 * create only hold the providers. injectMembers asks each provider for a value and assigns the
 * four base-activity fields through BaseActivity_MembersInjector, then the presenter and the
 * Lottie helper. The static inject methods write the package-visible fields directly, so those
 * fields must not become private.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyParkingActivity_MembersInjector implements MembersInjector<VerifyParkingActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<VerifyParkingPresenter> presenterProvider;

  private final Provider<LottieHelper> lottieHelperProvider;

  public VerifyParkingActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<VerifyParkingPresenter> presenterProvider,
      Provider<LottieHelper> lottieHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.presenterProvider = presenterProvider;
    this.lottieHelperProvider = lottieHelperProvider;
  }

  /**
   * Returns a new injector typed as MembersInjector; each call builds a separate instance holding
   * the same providers.
   */
  public static MembersInjector<VerifyParkingActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<VerifyParkingPresenter> presenterProvider,
      Provider<LottieHelper> lottieHelperProvider) {
    return new VerifyParkingActivity_MembersInjector(
        navigatorProvider,
        preferencesHelperProvider,
        userPreferencesHelperProvider,
        analyticsHelperProvider,
        presenterProvider,
        lottieHelperProvider);
  }

  @Override
  public void injectMembers(VerifyParkingActivity instance) {
    // Base-class fields are set first, then this class's own; every provider's get() runs once per
    // injectMembers call.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectLottieHelper(instance, lottieHelperProvider.get());
  }

  /**
   * Assigns without checks, so a null presenter is stored as given and only fails later, when
   * onCreate calls attachView.
   */
  public static void injectPresenter(
      VerifyParkingActivity instance, VerifyParkingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLottieHelper(
      VerifyParkingActivity instance, LottieHelper lottieHelper) {
    instance.lottieHelper = lottieHelper;
  }
}
