/*
 * Builds HowToUnlockPresenter instances for dependency injection from three providers: a
 * start-ride use case, a preferences helper and an analytics helper. An instance keeps the
 * providers and resolves them on every get(). The two static methods either wrap providers in a
 * new factory or construct the presenter straight from ready objects.
 */
package com.telrotra.android.presentation.lock;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.domain.interactor.moto.StartRide;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HowToUnlockPresenter_Factory implements Factory<HowToUnlockPresenter> {
  private final Provider<StartRide> startRideUseCaseProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public HowToUnlockPresenter_Factory(Provider<StartRide> startRideUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.startRideUseCaseProvider = startRideUseCaseProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public HowToUnlockPresenter get() {
    // Each call builds a new presenter, calling get() on all three providers in the constructor's
    // argument order.
    return new HowToUnlockPresenter(startRideUseCaseProvider.get(), preferencesHelperProvider.get(), analyticsHelperProvider.get());
  }

  public static Factory<HowToUnlockPresenter> create(Provider<StartRide> startRideUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new HowToUnlockPresenter_Factory(startRideUseCaseProvider, preferencesHelperProvider, analyticsHelperProvider);
  }

  /**
   * Skips the providers entirely, so the caller must supply dependencies that are already built.
   */
  public static HowToUnlockPresenter newHowToUnlockPresenter(StartRide startRideUseCase,
      PreferencesHelper preferencesHelper, AnalyticsHelper analyticsHelper) {
    return new HowToUnlockPresenter(startRideUseCase, preferencesHelper, analyticsHelper);
  }
}
