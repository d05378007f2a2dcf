/*
 * Fills the injectable fields of a SubscriptionActivity from five providers. injectMembers first
 * sets the four fields the activity inherits, using the base activity's injector methods, and then
 * sets stripeHelper itself. Each provider is asked for a value at injection time, once per field.
 * create and the constructor only store the providers.
 */
package com.telrotra.android.presentation.subscription;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.StripeHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionActivity_MembersInjector implements MembersInjector<SubscriptionActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<StripeHelper> stripeHelperProvider;

  public SubscriptionActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<StripeHelper> stripeHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.stripeHelperProvider = stripeHelperProvider;
  }

  public static MembersInjector<SubscriptionActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<StripeHelper> stripeHelperProvider) {
    return new SubscriptionActivity_MembersInjector(navigatorProvider, preferencesHelperProvider, userPreferencesHelperProvider, analyticsHelperProvider, stripeHelperProvider);
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {
    // Base-class fields are set before stripeHelper. Each provider's get is called here, not when
    // the injector is built, so every injection can receive values current at that moment.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectStripeHelper(instance, stripeHelperProvider.get());
  }

  /**
   * Writes the package-visible field directly, which the language allows only because stripeHelper
   * is not private and this class shares the activity's package. Being public and static, it can
   * set this one field without a full injectMembers call.
   */
  public static void injectStripeHelper(SubscriptionActivity instance, StripeHelper stripeHelper) {
    instance.stripeHelper = stripeHelper;
  }
}
