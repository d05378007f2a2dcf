/*
 * Fills a WebTermsActivity's injected fields from the providers it was built with. Four fields
 * declared on the base activity go through BaseActivity_MembersInjector, and the presenter is
 * assigned directly. Each injectMembers call asks every provider for a value, so whether instances
 * are shared between calls depends on each provider. create and the constructor only store the
 * providers.
 */
package com.telrotra.android.presentation.settings;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebTermsActivity_MembersInjector implements MembersInjector<WebTermsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<TermsPresenter> presenterProvider;

  public WebTermsActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<TermsPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebTermsActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<TermsPresenter> presenterProvider) {
    return new WebTermsActivity_MembersInjector(
        navigatorProvider,
        preferencesHelperProvider,
        userPreferencesHelperProvider,
        analyticsHelperProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(WebTermsActivity instance) {
    // This sets the base-activity fields first and the presenter last; by the time onCreate goes
    // on, all five are non-null provided none of the providers returns null.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebTermsActivity instance, TermsPresenter presenter) {
    // This writes the package-private field directly, so presenter must keep package or wider
    // access and this class must stay in the same package.
    instance.presenter = presenter;
  }
}
