/*
 * Fills the @Inject fields of a SplashActivity from five providers: first the four fields handled
 * by BaseActivity_MembersInjector, then the three that SplashActivity declares itself. The
 * UserPreferencesHelper provider feeds both the base user-preferences field and the activity's own
 * preferencesHelper, and the Navigator provider feeds both navigator fields. Each field gets its
 * own get() call, so whether two fields hold the same object depends on how the provider is
 * scoped.
 */
package com.telrotra.android.presentation.main;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * One provider serving two fields of type UserPreferencesHelper; see injectMembers.
   */
  private final Provider<UserPreferencesHelper> preferencesHelperAndUserPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> preferencesHelperAndUserPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SplashPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.preferencesHelperAndUserPreferencesHelperProvider =
        preferencesHelperAndUserPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> preferencesHelperAndUserPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SplashPresenter> presenterProvider) {
    // Only forwards to the constructor; the injector keeps no state beyond the five providers.
    return new SplashActivity_MembersInjector(navigatorProvider, preferencesHelperProvider, preferencesHelperAndUserPreferencesHelperProvider, analyticsHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, preferencesHelperAndUserPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    // A second get() on providers already used above; these calls assign SplashActivity's own
    // fields, not the base ones.
    injectPreferencesHelper(instance, preferencesHelperAndUserPreferencesHelperProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    // The presenter is set last; SplashActivity uses it only after injection, in attachView.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPreferencesHelper(
      SplashActivity instance, UserPreferencesHelper preferencesHelper) {
    // Being public and static, each setter can assign one field without an injector instance, with
    // no null check.
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectNavigator(
      SplashActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPresenter(
      SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
