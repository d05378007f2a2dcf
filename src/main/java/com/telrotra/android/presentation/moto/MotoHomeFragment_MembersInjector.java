/*
 * Dagger MembersInjector that fills in every injected field of MotoHomeFragment. It holds one
 * Provider per dependency, and injectMembers asks each provider once and hands the value either to
 * a base-class injector or to one of the static inject methods here. Navigator and presenter go to
 * the base-class fields, and the other seven go to fields of MotoHomeFragment itself.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.common.helpers.blinkID.BlinkHelper;
import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;
import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.common.helpers.operations.RideStateHandler;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final and stateless apart from its providers, so one instance can inject any number of
 * fragments.
 */
public final class MotoHomeFragment_MembersInjector implements MembersInjector<MotoHomeFragment> {
  /**
   * Whether get returns a new object or a shared one each time depends on how the binding is
   * scoped, not on this class.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MotoHomePresenter> presenterProvider;

  private final Provider<GeoJsonManager> geoJsonManagerProvider;

  private final Provider<VehicleManager> vehicleManagerProvider;

  private final Provider<MapEventHandler> mapEventHandlerProvider;

  private final Provider<BlinkHelper> blinkHelperProvider;

  private final Provider<RideStateHandler> rideStateHandlerProvider;

  private final Provider<DeepLinkHelper> deepLinkHelperProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public MotoHomeFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MotoHomePresenter> presenterProvider,
      Provider<GeoJsonManager> geoJsonManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<MapEventHandler> mapEventHandlerProvider, Provider<BlinkHelper> blinkHelperProvider,
      Provider<RideStateHandler> rideStateHandlerProvider,
      Provider<DeepLinkHelper> deepLinkHelperProvider,
      Provider<LocationHelper> locationHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.geoJsonManagerProvider = geoJsonManagerProvider;
    this.vehicleManagerProvider = vehicleManagerProvider;
    this.mapEventHandlerProvider = mapEventHandlerProvider;
    this.blinkHelperProvider = blinkHelperProvider;
    this.rideStateHandlerProvider = rideStateHandlerProvider;
    this.deepLinkHelperProvider = deepLinkHelperProvider;
    this.locationHelperProvider = locationHelperProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<MotoHomeFragment> create(Provider<Navigator> navigatorProvider,
      Provider<MotoHomePresenter> presenterProvider,
      Provider<GeoJsonManager> geoJsonManagerProvider,
      Provider<VehicleManager> vehicleManagerProvider,
      Provider<MapEventHandler> mapEventHandlerProvider, Provider<BlinkHelper> blinkHelperProvider,
      Provider<RideStateHandler> rideStateHandlerProvider,
      Provider<DeepLinkHelper> deepLinkHelperProvider,
      Provider<LocationHelper> locationHelperProvider) {
    return new MotoHomeFragment_MembersInjector(navigatorProvider, presenterProvider, geoJsonManagerProvider, vehicleManagerProvider, mapEventHandlerProvider, blinkHelperProvider, rideStateHandlerProvider, deepLinkHelperProvider, locationHelperProvider);
  }

  /**
   * Each call fetches a value from every provider, so injecting the same fragment twice replaces
   * all nine fields.
   */
  @Override
  public void injectMembers(MotoHomeFragment instance) {
    // Navigator and presenter are declared in base fragment classes, so their injectors set them.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectGeoJsonManager(instance, geoJsonManagerProvider.get());
    injectVehicleManager(instance, vehicleManagerProvider.get());
    injectMapEventHandler(instance, mapEventHandlerProvider.get());
    injectBlinkHelper(instance, blinkHelperProvider.get());
    injectRideStateHandler(instance, rideStateHandlerProvider.get());
    injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
    injectLocationHelper(instance, locationHelperProvider.get());
  }

  /**
   * Assigns the field directly, so geoJsonManager and the fields set below must not be private in
   * MotoHomeFragment, which shares this package.
   */
  public static void injectGeoJsonManager(MotoHomeFragment instance,
      GeoJsonManager geoJsonManager) {
    instance.geoJsonManager = geoJsonManager;
  }

  public static void injectVehicleManager(MotoHomeFragment instance,
      VehicleManager vehicleManager) {
    instance.vehicleManager = vehicleManager;
  }

  public static void injectMapEventHandler(MotoHomeFragment instance,
      MapEventHandler mapEventHandler) {
    instance.mapEventHandler = mapEventHandler;
  }

  /**
   * Same direct field assignment as the other inject methods; no null check is done.
   */
  public static void injectBlinkHelper(MotoHomeFragment instance, BlinkHelper blinkHelper) {
    instance.blinkHelper = blinkHelper;
  }

  public static void injectRideStateHandler(MotoHomeFragment instance,
      RideStateHandler rideStateHandler) {
    instance.rideStateHandler = rideStateHandler;
  }

  public static void injectDeepLinkHelper(MotoHomeFragment instance,
      DeepLinkHelper deepLinkHelper) {
    instance.deepLinkHelper = deepLinkHelper;
  }

  /**
   * Last of the static setters; injectMembers calls them in the order they are declared here.
   */
  public static void injectLocationHelper(MotoHomeFragment instance,
      LocationHelper locationHelper) {
    instance.locationHelper = locationHelper;
  }
}
