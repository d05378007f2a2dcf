/*
 * Dagger members injector that fills the three @Inject fields of LocationServiceDataReceiver; the
 * component's inject call in onReceive relies on it. injectMembers takes a value from each
 * provider in the order presenter, preferences, notifications and passes it to a static setter.
 * The setters write the fields directly, which works because those fields are package-private and
 * this class is in the same package.
 */
package com.telrotra.android.presentation.receivers;

import com.telrotra.android.common.helpers.NotificationHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.moto.ScooterServicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationServiceDataProvider_LocationServiceDataReceiver_MembersInjector
    implements MembersInjector<LocationServiceDataProvider.LocationServiceDataReceiver> {
  private final Provider<ScooterServicePresenter> scooterServicePresenterProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public LocationServiceDataProvider_LocationServiceDataReceiver_MembersInjector(
      Provider<ScooterServicePresenter> scooterServicePresenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.scooterServicePresenterProvider = scooterServicePresenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Only wraps the providers; no instance is fetched until injectMembers runs.
   */
  public static MembersInjector<LocationServiceDataProvider.LocationServiceDataReceiver>
      create(
          Provider<ScooterServicePresenter> scooterServicePresenterProvider,
          Provider<PreferencesHelper> preferencesHelperProvider,
          Provider<NotificationHelper> notificationHelperProvider) {
    return new LocationServiceDataProvider_LocationServiceDataReceiver_MembersInjector(
        scooterServicePresenterProvider, preferencesHelperProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(
      LocationServiceDataProvider.LocationServiceDataReceiver instance) {
    // Each call asks the providers again, so whether a receiver gets a shared or a new instance
    // depends on how each provider is scoped.
    injectScooterServicePresenter(instance, scooterServicePresenterProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static void injectScooterServicePresenter(
      LocationServiceDataProvider.LocationServiceDataReceiver instance,
      ScooterServicePresenter scooterServicePresenter) {
    instance.scooterServicePresenter = scooterServicePresenter;
  }

  public static void injectPreferencesHelper(
      LocationServiceDataProvider.LocationServiceDataReceiver instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectNotificationHelper(
      LocationServiceDataProvider.LocationServiceDataReceiver instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
