/*
 * Supplies SplashPresenter instances for dependency injection: get() builds a new presenter on
 * every call, pulling the use case, the user preferences helper and the analytics helper from
 * their providers at that moment. The static create wraps three providers in a factory, and
 * newSplashPresenter constructs one directly from ready instances, which lets callers outside the
 * package reach the package-private constructor.
 */
package com.telrotra.android.presentation.main;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.user.LoginUserWithFirebaseAuth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  /**
   * Providers are read lazily, so no dependency is created until get() runs.
   */
  private final Provider<LoginUserWithFirebaseAuth> loginUserWithFirebaseAuthUseCaseProvider;

  private final Provider<UserPreferencesHelper> preferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public SplashPresenter_Factory(
      Provider<LoginUserWithFirebaseAuth> loginUserWithFirebaseAuthUseCaseProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.loginUserWithFirebaseAuthUseCaseProvider = loginUserWithFirebaseAuthUseCaseProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public SplashPresenter get() {
    // No caching here; any one-per-activity reuse has to come from the component that wraps this
    // factory.
    return new SplashPresenter(loginUserWithFirebaseAuthUseCaseProvider.get(), preferencesHelperProvider.get(), analyticsHelperProvider.get());
  }

  public static Factory<SplashPresenter> create(
      Provider<LoginUserWithFirebaseAuth> loginUserWithFirebaseAuthUseCaseProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new SplashPresenter_Factory(loginUserWithFirebaseAuthUseCaseProvider, preferencesHelperProvider, analyticsHelperProvider);
  }

  public static SplashPresenter newSplashPresenter(
      LoginUserWithFirebaseAuth loginUserWithFirebaseAuthUseCase,
      UserPreferencesHelper preferencesHelper,
      AnalyticsHelper analyticsHelper) {
    return new SplashPresenter(loginUserWithFirebaseAuthUseCase, preferencesHelper, analyticsHelper);
  }
}
