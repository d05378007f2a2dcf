/*
 * Assigns the service's two @Inject fields from Dagger providers. injectMembers gets a fresh value
 * from each provider on every call, and the static inject methods write straight to the
 * package-visible fields.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUpdateService_MembersInjector
    implements MembersInjector<LocationUpdateService> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  public LocationUpdateService_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<LocationHelper> locationHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  public static MembersInjector<LocationUpdateService> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new LocationUpdateService_MembersInjector(
        preferencesHelperProvider, locationHelperProvider);
  }

  /**
   * Both fields must be set before onCreate uses locationHelper, so the component's inject call
   * comes first there.
   */
  @Override
  public void injectMembers(LocationUpdateService instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
  }

  public static void injectPreferencesHelper(
      LocationUpdateService instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectLocationHelper(
      LocationUpdateService instance, LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }
}
