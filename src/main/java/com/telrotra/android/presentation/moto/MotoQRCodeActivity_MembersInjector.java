/*
 * Fills a MotoQRCodeActivity's injected fields under Dagger's MembersInjector contract. The
 * constructor or create stores five providers. Each injectMembers call asks every provider for a
 * value, passes four of them to the base activity's static injectors, and then sets the activity's
 * own lottieHelper field. Nothing is cached here, so whether instances are shared depends on how
 * each provider is scoped.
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

public final class MotoQRCodeActivity_MembersInjector implements MembersInjector<MotoQRCodeActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<LottieHelper> lottieHelperProvider;

  public MotoQRCodeActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<LottieHelper> lottieHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.lottieHelperProvider = lottieHelperProvider;
  }

  /**
   * Static factory equal to the constructor. The five providers have distinct types, so a
   * misordered argument fails to compile.
   */
  public static MembersInjector<MotoQRCodeActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<LottieHelper> lottieHelperProvider) {
    return new MotoQRCodeActivity_MembersInjector(
        navigatorProvider, preferencesHelperProvider, userPreferencesHelperProvider, analyticsHelperProvider, lottieHelperProvider);
  }

  @Override
  public void injectMembers(MotoQRCodeActivity instance) {
    // Inherited fields are set before the activity's own field, so the base helpers are already in
    // place when lottieHelper is assigned. get() runs on every injection, so whether the activity
    // receives a shared or a fresh instance is up to each binding.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectLottieHelper(instance, lottieHelperProvider.get());
  }

  /**
   * This is static so it can be called without an injector instance. It writes the field directly,
   * so lottieHelper must stay non-private for this class to compile.
   */
  public static void injectLottieHelper(MotoQRCodeActivity instance, LottieHelper lottieHelper) {
    instance.lottieHelper = lottieHelper;
  }
}
