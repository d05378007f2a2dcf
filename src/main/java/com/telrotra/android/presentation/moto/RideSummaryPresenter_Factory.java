/*
 * Builds RideSummaryPresenter instances for injection. create wraps the two providers, and get
 * takes a RateTrip and a PreferencesHelper from them on each call. newRideSummaryPresenter calls
 * the constructor directly with given values, which reaches the package-private constructor from
 * outside injection.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.domain.interactor.moto.RateTrip;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RideSummaryPresenter_Factory implements Factory<RideSummaryPresenter> {
  private final Provider<RateTrip> rateTripProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public RideSummaryPresenter_Factory(
      Provider<RateTrip> rateTripProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.rateTripProvider = rateTripProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Each call builds a new presenter; sharing within an activity depends on how this factory is
   * scoped where it is used.
   */
  @Override
  public RideSummaryPresenter get() {
    return new RideSummaryPresenter(rateTripProvider.get(), preferencesHelperProvider.get());
  }

  public static Factory<RideSummaryPresenter> create(
      Provider<RateTrip> rateTripProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new RideSummaryPresenter_Factory(rateTripProvider, preferencesHelperProvider);
  }

  /**
   * Proxies {@link RideSummaryPresenter#RideSummaryPresenter(RateTrip,
   * PreferencesHelper)}.
   */
  public static RideSummaryPresenter newRideSummaryPresenter(
      RateTrip rateTripUseCase, PreferencesHelper preferencesHelper) {
    return new RideSummaryPresenter(rateTripUseCase, preferencesHelper);
  }
}
