/*
 * Injects HowToUnlockActivity's fields for Dagger: it keeps one provider per injected field, and
 * injectMembers fetches a value from each and writes it into the activity. The four BaseActivity
 * fields are filled first through BaseActivity_MembersInjector, then the presenter and the Lottie
 * helper. This happens when the component injects the activity in onCreate, before onCreate reads
 * any injected field.
 */
package com.telrotra.android.presentation.lock;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HowToUnlockActivity_MembersInjector implements MembersInjector<HowToUnlockActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<HowToUnlockPresenter> howToUnlockPresenterProvider;

  private final Provider<LottieHelper> lottieHelperProvider;

  /**
   * Stores providers rather than values, so values are fetched only when injectMembers runs.
   */
  public HowToUnlockActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<HowToUnlockPresenter> howToUnlockPresenterProvider,
      Provider<LottieHelper> lottieHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.howToUnlockPresenterProvider = howToUnlockPresenterProvider;
    this.lottieHelperProvider = lottieHelperProvider;
  }

  /**
   * Static factory that builds the injector from the same six providers.
   */
  public static MembersInjector<HowToUnlockActivity> create(
      Provider<Navigator> navigatorProvider, Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<HowToUnlockPresenter> howToUnlockPresenterProvider,
      Provider<LottieHelper> lottieHelperProvider) {
    return new HowToUnlockActivity_MembersInjector(
        navigatorProvider,
        preferencesHelperProvider,
        userPreferencesHelperProvider,
        analyticsHelperProvider,
        howToUnlockPresenterProvider,
        lottieHelperProvider);
  }

  @Override
  public void injectMembers(HowToUnlockActivity instance) {
    // Base fields such as preferencesHelper are set before the activity's own fields; setUpAdImage
    // later reads preferencesHelper.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectHowToUnlockPresenter(instance, howToUnlockPresenterProvider.get());
    injectLottieHelper(instance, lottieHelperProvider.get());
  }

  /**
   * Assigns the field directly, which compiles only because the injector shares the activity's
   * package and the field is not private.
   */
  public static void injectHowToUnlockPresenter(HowToUnlockActivity instance,
      HowToUnlockPresenter howToUnlockPresenter) {
    instance.howToUnlockPresenter = howToUnlockPresenter;
  }

  public static void injectLottieHelper(HowToUnlockActivity instance, LottieHelper lottieHelper) {
    instance.lottieHelper = lottieHelper;
  }
}
