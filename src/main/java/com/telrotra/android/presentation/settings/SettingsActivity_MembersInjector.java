/*
 * Fills the injected fields of SettingsActivity from six providers. create and the constructor
 * only store the providers. injectMembers calls get on each provider in a fixed order. It first
 * sets the navigator, the preferences helper, the user preferences helper and the analytics helper
 * through BaseActivity_MembersInjector, and then sets the presenter and blinkHelper directly.
 * Whether get returns a new or a shared instance depends on each provider's scope.
 */
package com.telrotra.android.presentation.settings;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.blinkID.BlinkHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<SettingsPresenter> settingsPresenterProvider;

  private final Provider<BlinkHelper> blinkHelperProvider;

  public SettingsActivity_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<BlinkHelper> blinkHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.settingsPresenterProvider = settingsPresenterProvider;
    this.blinkHelperProvider = blinkHelperProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<BlinkHelper> blinkHelperProvider) {
    return new SettingsActivity_MembersInjector(navigatorProvider, preferencesHelperProvider, userPreferencesHelperProvider, analyticsHelperProvider, settingsPresenterProvider, blinkHelperProvider);
  }

  /**
   * Runs when the user component injects the activity, as onCreate does through
   * getUserComponent().inject(this). Until then every injected field is null.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    // The base fields are set first, then the fields declared on SettingsActivity itself.
    injectSettingsPresenter(instance, settingsPresenterProvider.get());
    injectBlinkHelper(instance, blinkHelperProvider.get());
  }

  public static void injectSettingsPresenter(SettingsActivity instance,
      SettingsPresenter settingsPresenter) {
    instance.settingsPresenter = settingsPresenter;
  }

  public static void injectBlinkHelper(SettingsActivity instance, BlinkHelper blinkHelper) {
    instance.blinkHelper = blinkHelper;
  }
}
