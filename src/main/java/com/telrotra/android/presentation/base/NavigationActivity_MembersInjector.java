/*
 * Injects the four BaseActivity members into a NavigationActivity. Each call to injectMembers asks
 * each stored provider for a value, and the matching BaseActivity_MembersInjector setter receives
 * it. The providers arrive through the constructor or create and are kept for the injector's
 * lifetime.
 */
package com.telrotra.android.presentation.base;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger calls this on an activity Android has already constructed, since activities cannot take
 * constructor injection.
 */
public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public NavigationActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor; each call builds a fresh injector around the
   * given providers.
   */
  public static MembersInjector<NavigationActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new NavigationActivity_MembersInjector(
        navigatorProvider,
        preferencesHelperProvider,
        userPreferencesHelperProvider,
        analyticsHelperProvider);
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    // Values are requested and set in this order: navigator, preferences, user preferences, then
    // analytics.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
