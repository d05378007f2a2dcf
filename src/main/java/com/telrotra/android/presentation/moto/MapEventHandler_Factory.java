/*
 * Supplies MapEventHandler to Dagger: get() asks both providers for a Context and a
 * PreferencesHelper and passes them to the package-private constructor. create() wraps the
 * providers, and newMapEventHandler calls the constructor directly.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;

import com.telrotra.android.data.repository.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapEventHandler_Factory implements Factory<MapEventHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MapEventHandler_Factory(
      Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Each call builds a new handler and asks the providers again.
   */
  @Override
  public MapEventHandler get() {
    return new MapEventHandler(contextProvider.get(), preferencesHelperProvider.get());
  }

  public static Factory<MapEventHandler> create(
      Provider<Context> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MapEventHandler_Factory(contextProvider, preferencesHelperProvider);
  }

  /** Proxies {@link MapEventHandler#MapEventHandler(Context, PreferencesHelper)}. */
  public static MapEventHandler newMapEventHandler(
      Context context, PreferencesHelper preferencesHelper) {
    return new MapEventHandler(context, preferencesHelper);
  }
}
