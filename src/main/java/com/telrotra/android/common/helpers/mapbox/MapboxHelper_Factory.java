/*
 * Dagger factory that builds a new MapboxHelper on each get call, passing it the Context taken
 * from the supplied provider at that moment.
 */
package com.telrotra.android.common.helpers.mapbox;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapboxHelper_Factory implements Factory<MapboxHelper> {
  private final Provider<Context> contextProvider;

  public MapboxHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MapboxHelper get() {
    return new MapboxHelper(contextProvider.get());
  }

  public static Factory<MapboxHelper> create(Provider<Context> contextProvider) {
    return new MapboxHelper_Factory(contextProvider);
  }
}
