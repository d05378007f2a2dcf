/*
 * Dagger factory for VehicleManager that builds a new instance from the context provider on each
 * get call. create wraps a provider into this factory, and newVehicleManager constructs directly
 * from a given context.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleManager_Factory implements Factory<VehicleManager> {
  private final Provider<Context> contextProvider;

  public VehicleManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VehicleManager get() {
    return new VehicleManager(contextProvider.get());
  }

  public static Factory<VehicleManager> create(Provider<Context> contextProvider) {
    return new VehicleManager_Factory(contextProvider);
  }

  /** Proxies {@link VehicleManager#VehicleManager(Context)}. */
  public static VehicleManager newVehicleManager(Context context) {
    return new VehicleManager(context);
  }
}
