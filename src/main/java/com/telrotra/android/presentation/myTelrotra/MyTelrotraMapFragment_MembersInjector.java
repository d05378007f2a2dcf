/*
 * Fills a MyTelrotraMapFragment's injected fields from five providers. The navigator and a
 * presenter go into fields declared on its base classes, then the presenter, GeoJSON manager,
 * vehicle manager and location helper go into the fragment's own fields. create() is a static
 * factory around the constructor, injectMembers asks each provider for a value at the moment it
 * runs, and each static inject method sets one field and can be called on its own.
 */
package com.telrotra.android.presentation.myTelrotra;

import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.moto.GeoJsonManager;
import com.telrotra.android.presentation.moto.VehicleManager;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTelrotraMapFragment_MembersInjector
    implements MembersInjector<MyTelrotraMapFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MyTelrotraMapPresenter> presenterProvider;

  private final Provider<GeoJsonManager> geoJsonManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  /**
   * The providers are only stored here; nothing is fetched until injectMembers runs.
   */
  public MyTelrotraMapFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<MyTelrotraMapPresenter> presenterProvider,
      Provider<GeoJsonManager> geoJsonManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<LocationHelper> locationHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.geoJsonManagerProvider = geoJsonManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  public static MembersInjector<MyTelrotraMapFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<MyTelrotraMapPresenter> presenterProvider,
      Provider<GeoJsonManager> geoJsonManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new MyTelrotraMapFragment_MembersInjector(
        navigatorProvider,
        presenterProvider,
        geoJsonManagerProvider,
        vehicleManagerProvider,
        locationHelperProvider);
  }

  @Override
  public void injectMembers(MyTelrotraMapFragment instance) {
    // Base-class fields are filled first, through the BaseFragment and BaseViewFragment injectors.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // presenterProvider.get() is called twice, once for the base-class field and once for the
    // fragment's own field; whether both receive the same instance depends on the provider's
    // scope.
    BaseViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectGeoJsonManager(instance, geoJsonManagerProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
  }

  /**
   * Assigns the field directly, which requires the fragment's presenter field to stay non-private;
   * the other inject methods rely on the same rule.
   */
  public static void injectPresenter(
      MyTelrotraMapFragment instance, MyTelrotraMapPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectGeoJsonManager(
      MyTelrotraMapFragment instance, GeoJsonManager geoJsonManager) {
    instance.geoJsonManager = geoJsonManager;
  }

  public static void injectVehicleManager(
      MyTelrotraMapFragment instance, VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void injectLocationHelper(
      MyTelrotraMapFragment instance, LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }
}
