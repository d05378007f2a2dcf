/*
 * Supplies PastTripsPresenter instances for injection. get builds a new presenter from a freshly
 * provided PastTripsList on each call, create wraps a provider, and newPastTripsPresenter builds
 * directly from a given use case.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.domain.interactor.moto.PastTripsList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PastTripsPresenter_Factory implements Factory<PastTripsPresenter> {
  private final Provider<PastTripsList> pastTripsListProvider;

  public PastTripsPresenter_Factory(Provider<PastTripsList> pastTripsListProvider) {
    this.pastTripsListProvider = pastTripsListProvider;
  }

  @Override
  public PastTripsPresenter get() {
    // The presenter's package-private constructor is reachable here because this factory is in the
    // same package.
    return new PastTripsPresenter(pastTripsListProvider.get());
  }

  public static Factory<PastTripsPresenter> create(
      Provider<PastTripsList> pastTripsListProvider) {
    return new PastTripsPresenter_Factory(pastTripsListProvider);
  }

  public static PastTripsPresenter newPastTripsPresenter(PastTripsList pastTripsList) {
    return new PastTripsPresenter(pastTripsList);
  }
}
