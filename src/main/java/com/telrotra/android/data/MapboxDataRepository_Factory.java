/*
 * Creates MapboxDataRepository instances from two javax.inject Providers. get() asks each provider
 * for its current MapboxHelper and UserPreferencesHelper and builds a new repository on every
 * call, caching nothing itself. The static create method only wraps the constructor.
 */
package com.telrotra.android.data;

import com.telrotra.android.common.helpers.mapbox.MapboxHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapboxDataRepository_Factory implements Factory<MapboxDataRepository> {
  private final Provider<MapboxHelper> mapboxHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  public MapboxDataRepository_Factory(Provider<MapboxHelper> mapboxHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    this.mapboxHelperProvider = mapboxHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
  }

  @Override
  public MapboxDataRepository get() {
    return new MapboxDataRepository(mapboxHelperProvider.get(), userPreferencesHelperProvider.get());
  }

  public static Factory<MapboxDataRepository> create(
      Provider<MapboxHelper> mapboxHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    return new MapboxDataRepository_Factory(mapboxHelperProvider, userPreferencesHelperProvider);
  }
}
