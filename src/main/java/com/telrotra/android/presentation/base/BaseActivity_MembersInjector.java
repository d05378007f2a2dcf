/*
 * Implements Dagger's MembersInjector for BaseActivity by holding four providers, one each for the
 * navigator, the two preference helpers and the analytics helper. injectMembers takes one value
 * from each provider and writes it into the matching BaseActivity field through a static helper,
 * always in the same order: navigator, preferences, user preferences, analytics. The static
 * helpers write a single field each, so other code can fill one field without building an
 * injector.
 */
package com.telrotra.android.presentation.base;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Only stores the providers. No value is requested until injectMembers runs.
   */
  public BaseActivity_MembersInjector(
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
   * A factory that behaves the same as the constructor.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new BaseActivity_MembersInjector(
        navigatorProvider,
        preferencesHelperProvider,
        userPreferencesHelperProvider,
        analyticsHelperProvider);
  }

  /**
   * Calls get() once per provider on each injection. Whether that yields a new object or a shared
   * one depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null argument leaves the field null.
   */
  public static void injectNavigator(BaseActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPreferencesHelper(
      BaseActivity instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectUserPreferencesHelper(
      BaseActivity instance, UserPreferencesHelper userPreferencesHelper) {
    instance.userPreferencesHelper = userPreferencesHelper;
  }

  public static void injectAnalyticsHelper(BaseActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
