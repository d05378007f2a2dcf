/*
 * Fills the four BaseActivity members of a ForegroundLocationServiceActivity. It pulls one value
 * from each provider and passes it to the matching static setter on BaseActivity_MembersInjector.
 * The providers are captured once, by the constructor or by create. They are read again on every
 * injectMembers call.
 */
package com.telrotra.android.presentation.base;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract: the graph injects into an activity instance that
 * already exists, because Android, not Dagger, constructs activities.
 */
public final class ForegroundLocationServiceActivity_MembersInjector
    implements MembersInjector<ForegroundLocationServiceActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ForegroundLocationServiceActivity_MembersInjector(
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
   * Static factory equivalent to the constructor; each call returns a new injector over the same
   * providers.
   */
  public static MembersInjector<ForegroundLocationServiceActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ForegroundLocationServiceActivity_MembersInjector(
        navigatorProvider,
        preferencesHelperProvider,
        userPreferencesHelperProvider,
        analyticsHelperProvider);
  }

  @Override
  public void injectMembers(ForegroundLocationServiceActivity instance) {
    // Each get() runs just before its setter, so values resolve in this order: navigator,
    // preferences, user preferences, analytics.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
