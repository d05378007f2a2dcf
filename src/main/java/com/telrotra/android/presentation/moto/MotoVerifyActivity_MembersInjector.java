/*
 * Fills MotoVerifyActivity's injected fields from five providers. Four values go through
 * BaseActivity_MembersInjector's static setters for the inherited navigator, preference helpers
 * and analytics helper. The fifth is written straight into lottieHelper. Each injectMembers call
 * asks every provider for a value again.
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

public final class MotoVerifyActivity_MembersInjector implements MembersInjector<MotoVerifyActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<LottieHelper> lottieHelperProvider;

  public MotoVerifyActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<UserPreferencesHelper> userPreferencesHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<LottieHelper> lottieHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.lottieHelperProvider = lottieHelperProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<MotoVerifyActivity> create(Provider<Navigator> navigatorProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<UserPreferencesHelper> userPreferencesHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<LottieHelper> lottieHelperProvider) {
    return new MotoVerifyActivity_MembersInjector(navigatorProvider, preferencesHelperProvider, userPreferencesHelperProvider, analyticsHelperProvider, lottieHelperProvider);
  }

  @Override
  public void injectMembers(MotoVerifyActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectLottieHelper(instance, lottieHelperProvider.get());
  }

  /**
   * Writes the package-private lottieHelper field directly, which works only because this class is
   * in the same package as the activity.
   */
  public static void injectLottieHelper(MotoVerifyActivity instance, LottieHelper lottieHelper) {
    instance.lottieHelper = lottieHelper;
  }
}
