/*
 * Fills the injectable fields of MyTelrotraActivity from five providers: the navigator,
 * preferences, user preferences and analytics helpers through BaseActivity_MembersInjector, then
 * the presenter directly. Each call to injectMembers calls get on every provider once, in that
 * order. create is a static factory that does the same as the constructor. injectPresenter assigns
 * the package-visible presenter field directly, so that field must not be made private.
 */
package com.telrotra.android.presentation.myTelrotra;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTelrotraActivity_MembersInjector
    implements MembersInjector<MyTelrotraActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<MyTelrotraPresenter> presenterProvider;

  /**
   * The providers are only stored here; no value is resolved until injectMembers runs.
   */
  public MyTelrotraActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<MyTelrotraPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyTelrotraActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<MyTelrotraPresenter> presenterProvider) {
    return new MyTelrotraActivity_MembersInjector(navigatorProvider, preferencesHelperProvider, userPreferencesHelperProvider, analyticsHelperProvider, presenterProvider);
  }

  /**
   * Every field, the presenter included, is set before this returns, so attachView in onCreate
   * sees a complete activity.
   */
  @Override
  public void injectMembers(MyTelrotraActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyTelrotraActivity instance, MyTelrotraPresenter presenter) {
    instance.presenter = presenter;
  }
}
