/*
 * Dagger factory that creates RideStateHandler instances from four providers for the state stream,
 * location, Context and preferences. Each get call pulls a value from every provider and builds a
 * new handler, so the providers' own scoping decides whether dependencies are shared. The
 * constructor's parameter order must match the order used in get.
 */
package com.telrotra.android.common.helpers.operations;

import android.content.Context;

import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RideStateHandler_Factory implements Factory<RideStateHandler> {
  private final Provider<RideStateStreamProvider> rideStateStreamProvider;

  private final Provider<LocationHelper> locationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public RideStateHandler_Factory(
      Provider<RideStateStreamProvider> rideStateStreamProvider,
      Provider<LocationHelper> locationProvider,
      Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.rideStateStreamProvider = rideStateStreamProvider;
    this.locationProvider = locationProvider;
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public RideStateHandler get() {
    // The arguments must stay in the RideStateHandler constructor's parameter order, because two
    // parameters sharing a type would not be caught if swapped.
    return new RideStateHandler(
        rideStateStreamProvider.get(),
        locationProvider.get(),
        contextProvider.get(),
        preferencesHelperProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get is called.
   */
  public static Factory<RideStateHandler> create(
      Provider<RideStateStreamProvider> rideStateStreamProvider,
      Provider<LocationHelper> locationProvider,
      Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new RideStateHandler_Factory(
        rideStateStreamProvider, locationProvider, contextProvider, preferencesHelperProvider);
  }
}
