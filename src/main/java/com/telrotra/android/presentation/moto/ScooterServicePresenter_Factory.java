/*
 * Supplies ScooterServicePresenter instances for Dagger's Factory contract. It holds one Provider
 * per constructor dependency, and each get() draws a value from all six providers in constructor
 * order to build a new presenter. The static create wraps a set of providers in a factory, while
 * newScooterServicePresenter builds a presenter straight from instances already in hand.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.NotificationHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.moto.AddPointsWithSync;
import com.telrotra.android.domain.interactor.moto.StopRide;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScooterServicePresenter_Factory implements Factory<ScooterServicePresenter> {
  /**
   * The six provider fields match the presenter constructor's parameters one to one; get() relies
   * on that order when it passes their values.
   */
  private final Provider<StopRide> stopRideProvider;

  private final Provider<AddPointsWithSync> addPointsWithSyncProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ScooterServicePresenter_Factory(
      Provider<StopRide> stopRideProvider,
      Provider<AddPointsWithSync> addPointsWithSyncProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.stopRideProvider = stopRideProvider;
    this.addPointsWithSyncProvider = addPointsWithSyncProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Returns a new presenter on every call, with no caching here; whether the dependencies are
   * shared between presenters depends only on what each provider returns.
   */
  @Override
  public ScooterServicePresenter get() {
    return new ScooterServicePresenter(
        stopRideProvider.get(),
        addPointsWithSyncProvider.get(),
        preferencesHelperProvider.get(),
        userPreferencesHelperProvider.get(),
        notificationHelperProvider.get(),
        analyticsHelperProvider.get());
  }

  /**
   * Wraps the providers without calling them, so no dependency is created until get() runs.
   */
  public static Factory<ScooterServicePresenter> create(
      Provider<StopRide> stopRideProvider,
      Provider<AddPointsWithSync> addPointsWithSyncProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ScooterServicePresenter_Factory(
        stopRideProvider,
        addPointsWithSyncProvider,
        preferencesHelperProvider,
        userPreferencesHelperProvider,
        notificationHelperProvider,
        analyticsHelperProvider);
  }

  /**
   * Builds a presenter from concrete instances, bypassing the providers entirely, for callers that
   * already hold each dependency.
   */
  public static ScooterServicePresenter newScooterServicePresenter(StopRide stopRideUseCase,
      AddPointsWithSync addPointsWithSyncUseCase, PreferencesHelper preferencesHelper,
      UserPreferencesHelper userPreferencesHelper, NotificationHelper notificationHelper,
      AnalyticsHelper analyticsHelper) {
    return new ScooterServicePresenter(
        stopRideUseCase,
        addPointsWithSyncUseCase,
        preferencesHelper,
        userPreferencesHelper,
        notificationHelper,
        analyticsHelper);
  }
}
