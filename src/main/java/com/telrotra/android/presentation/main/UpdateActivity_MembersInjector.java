/*
 * Fills the @Inject fields of an UpdateActivity: the four base-class fields through
 * BaseActivity_MembersInjector, then the activity's own LottieHelper. Each of the five providers
 * is asked for one value per injection, in a fixed order, and the result is written straight into
 * the fields with no null checks. The static create forwards to the constructor, and
 * injectLottieHelper can set that single field on its own.
 */
package com.telrotra.android.presentation.main;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateActivity_MembersInjector implements MembersInjector<UpdateActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<LottieHelper> lottieHelperProvider;

  public UpdateActivity_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<LottieHelper> lottieHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.lottieHelperProvider = lottieHelperProvider;
  }

  public static MembersInjector<UpdateActivity> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<LottieHelper> lottieHelperProvider) {
    return new UpdateActivity_MembersInjector(navigatorProvider, preferencesHelperProvider, userPreferencesHelperProvider, analyticsHelperProvider, lottieHelperProvider);
  }

  @Override
  public void injectMembers(UpdateActivity instance) {
    // Base-class fields go first, in the same order SplashActivity_MembersInjector uses.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    // The LottieHelper is set last; UpdateActivity uses it only after injection, when it starts
    // the animation in onCreate.
    injectLottieHelper(instance, lottieHelperProvider.get());
  }

  public static void injectLottieHelper(
      UpdateActivity instance, LottieHelper lottieHelper) {
    // A direct field write, which works only while the field stays non-private.
    instance.lottieHelper = lottieHelper;
  }
}
