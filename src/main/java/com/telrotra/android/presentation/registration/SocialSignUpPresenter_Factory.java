/*
 * Dagger factory for SocialSignUpPresenter. It keeps a provider for each of the four constructor
 * arguments, and on each get it asks every provider for a value and calls the constructor in that
 * order. Whether one presenter is shared is decided by whatever wraps this factory in the
 * component, not by the factory. create and newSocialSignUpPresenter are static ways to build the
 * factory or the presenter directly.
 */
package com.telrotra.android.presentation.registration;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.user.CheckUser;
import com.telrotra.android.domain.interactor.user.LoginUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialSignUpPresenter_Factory implements Factory<SocialSignUpPresenter> {
  private final Provider<CheckUser> checkUserUseCaseProvider;

  private final Provider<LoginUser> loginUserUseCaseProvider;

  private final Provider<UserPreferencesHelper> preferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public SocialSignUpPresenter_Factory(
      Provider<CheckUser> checkUserUseCaseProvider,
      Provider<LoginUser> loginUserUseCaseProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.checkUserUseCaseProvider = checkUserUseCaseProvider;
    this.loginUserUseCaseProvider = loginUserUseCaseProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public SocialSignUpPresenter get() {
    // A new presenter is built on each call; no instance is cached here.
    return new SocialSignUpPresenter(
        checkUserUseCaseProvider.get(),
        loginUserUseCaseProvider.get(),
        preferencesHelperProvider.get(),
        analyticsHelperProvider.get());
  }

  public static Factory<SocialSignUpPresenter> create(
      Provider<CheckUser> checkUserUseCaseProvider,
      Provider<LoginUser> loginUserUseCaseProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new SocialSignUpPresenter_Factory(
        checkUserUseCaseProvider,
        loginUserUseCaseProvider,
        preferencesHelperProvider,
        analyticsHelperProvider);
  }

  /** Proxies {@link SocialSignUpPresenter#SocialSignUpPresenter(CheckUser, LoginUser, UserPreferencesHelper, AnalyticsHelper)} */
  public static SocialSignUpPresenter newSocialSignUpPresenter(CheckUser checkUserUseCase,
      LoginUser loginUserUseCase, UserPreferencesHelper userPreferencesHelper,
      AnalyticsHelper analyticsHelper) {
    // Skips the providers; callers pass ready values in the constructor's parameter order.
    return new SocialSignUpPresenter(checkUserUseCase, loginUserUseCase, userPreferencesHelper, analyticsHelper);
  }
}
