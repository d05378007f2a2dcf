/*
 * Fills the injected fields of a ReportIssueActivity from five providers. The four fields
 * inherited from BaseActivity are set through BaseActivity_MembersInjector's static helpers, and
 * then the presenter is set. Each provider's get() is called once per injectMembers call, so
 * whether an instance is shared, as with the presenter's per-activity scope, is decided by the
 * providers and not here.
 */
package com.telrotra.android.presentation.report;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportIssueActivity_MembersInjector implements MembersInjector<ReportIssueActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ReportIssuePresenter> presenterProvider;

  public ReportIssueActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ReportIssuePresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Gives the same result as the constructor; the providers are stored here and only invoked in
   * injectMembers.
   */
  public static MembersInjector<ReportIssueActivity> create(Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ReportIssuePresenter> presenterProvider) {
    return new ReportIssueActivity_MembersInjector(navigatorProvider, preferencesHelperProvider, userPreferencesHelperProvider, analyticsHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ReportIssueActivity instance) {
    // The navigator and preferencesHelper set here are the base fields ReportIssueActivity later
    // uses to navigate and to read the scooter location image.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object and casts it, so anything other than a ReportIssuePresenter throws
   * ClassCastException here. It writes the package-private field directly, so this class must stay
   * in the activity's package.
   */
  public static void injectPresenter(ReportIssueActivity instance, Object presenter) {
    instance.presenter = (ReportIssuePresenter) presenter;
  }
}
