/*
 * Performs member injection for NavigationDrawerWithBottomTabsActivity. It reads one value from
 * each of four providers and writes them through the BaseActivity_MembersInjector setters. No
 * member of this subclass is injected here, only the four BaseActivity members. The providers are
 * fixed at construction and read again on each injectMembers call.
 */
package com.telrotra.android.presentation.base;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injects this activity's members after Android constructs the activity, not through a
 * constructor.
 */
public final class NavigationDrawerWithBottomTabsActivity_MembersInjector
    implements MembersInjector<NavigationDrawerWithBottomTabsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public NavigationDrawerWithBottomTabsActivity_MembersInjector(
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
   * Static factory equivalent to the constructor, returning a new injector each call.
   */
  public static MembersInjector<NavigationDrawerWithBottomTabsActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new NavigationDrawerWithBottomTabsActivity_MembersInjector(
        navigatorProvider,
        preferencesHelperProvider,
        userPreferencesHelperProvider,
        analyticsHelperProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerWithBottomTabsActivity instance) {
    // Order of resolution and assignment: navigator, preferences, user preferences, analytics,
    // each from a fresh get() call.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
