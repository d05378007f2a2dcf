/*
 * Dagger members injector for InfoActivity. It holds four providers passed in at construction.
 * injectMembers first fills the BaseActivity fields through BaseActivity_MembersInjector and then
 * sets InfoActivity's own preferencesHelper. Because preferencesHelperProvider.get() is called
 * twice, whether the base field and the subclass field share one instance depends on how that
 * provider is scoped. create is a static factory with the same effect as the constructor.
 */
package com.telrotra.android.presentation.info;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoActivity_MembersInjector implements MembersInjector<InfoActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public InfoActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<InfoActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new InfoActivity_MembersInjector(
        navigatorProvider,
        preferencesHelperProvider,
        userPreferencesHelperProvider,
        analyticsHelperProvider);
  }

  @Override
  public void injectMembers(InfoActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    // The subclass field is set after the base fields, from a separate get() on the same provider.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Writes the field directly, which is why InfoActivity.preferencesHelper must not be private.
   */
  public static void injectPreferencesHelper(
      InfoActivity instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
