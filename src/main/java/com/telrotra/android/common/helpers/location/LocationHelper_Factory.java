/*
 * Dagger Factory for LocationHelper: it keeps providers for the application Context and
 * UserPreferencesHelper, and each get() pulls both values and builds a new LocationHelper, whose
 * constructor at once creates its location engine and settings client. The static create method
 * wraps the two providers in a new factory.
 */
package com.telrotra.android.common.helpers.location;

import android.content.Context;

import com.telrotra.android.data.repository.local.UserPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationHelper_Factory implements Factory<LocationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  public LocationHelper_Factory(Provider<Context> contextProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
  }

  @Override
  public LocationHelper get() {
    return new LocationHelper(contextProvider.get(), userPreferencesHelperProvider.get());
  }

  public static Factory<LocationHelper> create(Provider<Context> contextProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    return new LocationHelper_Factory(contextProvider, userPreferencesHelperProvider);
  }
}
