/*
 * Fills RideSummaryActivity's injected fields from five providers. Four of them feed
 * BaseActivity's members through BaseActivity_MembersInjector, and the fifth supplies the
 * presenter field. Every injectMembers call takes a value from each provider through get(), so
 * whether instances are shared depends on how those providers are scoped.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RideSummaryActivity_MembersInjector
    implements MembersInjector<RideSummaryActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<RideSummaryPresenter> rideSummaryPresenterProvider;

  /**
   * Stores the providers unchanged; nothing is fetched until injectMembers runs.
   */
  public RideSummaryActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<RideSummaryPresenter> rideSummaryPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.rideSummaryPresenterProvider = rideSummaryPresenterProvider;
  }

  /**
   * Static entry that builds an injector from the five providers.
   */
  public static MembersInjector<RideSummaryActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<RideSummaryPresenter> rideSummaryPresenterProvider) {
    return new RideSummaryActivity_MembersInjector(
        navigatorProvider,
        preferencesHelperProvider,
        userPreferencesHelperProvider,
        analyticsHelperProvider,
        rideSummaryPresenterProvider);
  }

  /**
   * Base-class members are set first, then the presenter, which onCreate uses right after
   * injection.
   */
  @Override
  public void injectMembers(RideSummaryActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectRideSummaryPresenter(instance, rideSummaryPresenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why it cannot be private.
   */
  public static void injectRideSummaryPresenter(
      RideSummaryActivity instance, RideSummaryPresenter rideSummaryPresenter) {
    instance.rideSummaryPresenter = rideSummaryPresenter;
  }
}
