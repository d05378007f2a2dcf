/*
 * Seeds fleet regions, vehicles, terms and a rider on the TestBackend, then launches the map
 * screen and waits on what it shows. Checks cover the vehicle and polygon GeoJSON sources, read
 * through MapWorld, the region error holder and the blur layer. Region state is set on the Fleet
 * objects before launch. The connection test changes the shadowed ConnectivityManager and calls
 * every registered network callback, so the app sees the loss the way the platform reports it.
 */
package com.telrotra.android.map;

import static com.telrotra.android.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.mapbox.geojson.Feature;
import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.stub.Account;
import com.telrotra.stub.Fleet;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The map receives the vehicles inside the part of the city it shows, the zones of the
 * region, and the regions; a region not yet in service, or outside its hours, blurs the map with
 * its message; losing the connection blocks the map with the connection card until its button
 * finds it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapDataJobTest {

  @Rule public final TestBackend backend = new TestBackend();

  @Test public void theMapShowsTheAvailableVehiclesInViewAndTheZonesOfTheRegion() {
    MapWorld.seedCity(backend);
    // Offsets of about 0.001 degree keep the vehicles near the rider. The reserved vehicle is
    // close but not available, and "far" lies outside the area shown at zoom 15.
    MapWorld.vehicle(backend, "near-1", "SCOOTER", MapWorld.LAT + 0.0008, MapWorld.LON);
    MapWorld.vehicle(backend, "near-2", "BICYCLE", MapWorld.LAT, MapWorld.LON - 0.0010);
    MapWorld.vehicle(backend, "taken", "SCOOTER", MapWorld.LAT - 0.0005, MapWorld.LON).status = Fleet.Status.RESERVED;
    MapWorld.vehicle(backend, "far", "SCOOTER", 45.495, 9.235);
    Account rider = MapWorld.rider(backend);
    MapWorld.agreeTerms(backend, rider, "terms-mi-en");
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();
    MapWorld.zoomToRider(main);

    // The source must hold exactly the two available nearby vehicles.
    MapWorld.settle(() -> MapWorld.ids(main, "vehicle-source").equals(Set.of("near-1", "near-2")));
    assertEquals(15.0, MapWorld.map(main).getCameraPosition().zoom, 0.01);
    Set<String> zones = new TreeSet<>();
    for (Feature zone : MapWorld.features(main, "polygon-source")) {
      // Only features with a geofence property count. Each becomes "geofence:parking", or
      // "geofence:area" when it has no parking property.
      if (zone.hasProperty("geofence")) {
        zones.add(zone.getStringProperty("geofence") + ":" + (zone.hasProperty("parking") ? zone.getStringProperty("parking") : "area"));
      }
    }
    assertEquals(Set.of("milano:area", "milano:forbidden"), zones);
    // The regions arrived too: the support line of the region under the map is kept.
    MapWorld.settle(() -> "+390200000000".equals(new UserPreferencesHelper(main).getCustomerServiceNumber()));
    // Loading the map leaves the vehicle's status on the backend unchanged.
    assertEquals(Fleet.Status.AVAILABLE, backend.server().state().fleet.vehicle("near-1").status);
  }

  @Test public void aRegionNotYetInServiceBlursTheMapWithItsMessage() {
    Fleet fleet = backend.server().state().fleet;
    // A Torino region marked "soon", with its own terms, which the rider agrees to.
    Fleet.Region soon = fleet.addRegion("torino", "Torino", Fleet.rectangle(45.03, 7.60, 45.11, 7.73));
    soon.message = "soon";
    fleet.addTerms(soon, "en", "terms-to", "https://terms.example/to", "https://terms.example/privacy");
    Account rider = MapWorld.rider(backend);
    MapWorld.agreeTerms(backend, rider, "terms-to");
    // The device is inside the Torino rectangle, so the map is over that region.
    MapWorld.deviceAt(45.07, 7.68);
    Activity main = AppDriver.launch();
    MapWorld.zoomToRider(main);

    MapWorld.settle(() -> main.findViewById(R.id.region_error_holder).isShown());
    assertEquals(main.getString(R.string.commingSoon), text(main, R.id.txt_region_error_title));
    // The message joins the localized text, a space, and the region's name.
    assertEquals(main.getString(R.string.weWillSoonBeIn) + " Torino", text(main, R.id.txt_region_error_message));
  }

  @Test public void aRegionOutsideItsHoursShowsThem() {
    Fleet.Region city = MapWorld.seedCity(backend);
    // Marked "hours", the region's start and end times appear in the message as "07:00 - 23:00".
    city.message = "hours";
    city.startTime = "07:00";
    city.endTime = "23:00";
    MapWorld.agreeTerms(backend, MapWorld.rider(backend), "terms-mi-en");
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();
    MapWorld.zoomToRider(main);

    MapWorld.settle(() -> main.findViewById(R.id.region_error_holder).isShown());
    assertEquals(main.getString(R.string.outsideOperationalHours), text(main, R.id.txt_region_error_title));
    assertEquals(main.getString(R.string.serviceIsAvailable) + " 07:00 - 23:00", text(main, R.id.txt_region_error_message));
  }

  @Test public void losingTheConnectionBlocksTheMapUntilTheRetryFindsItBack() {
    MapWorld.seedCity(backend);
    Account rider = MapWorld.rider(backend);
    MapWorld.agreeTerms(backend, rider, "terms-mi-en");
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();
    MapWorld.settle(() -> !MapWorld.features(main, "polygon-source").isEmpty());

    ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
    // The current network is kept so it can be restored later.
    NetworkInfo online = connectivity.getActiveNetworkInfo();
    shadowOf(connectivity).setActiveNetworkInfo(null);
    // Every registered callback is told the network was lost, as well as clearing the active
    // network.
    shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> callback.onLost(connectivity.getActiveNetwork()));
    MapWorld.settle(() -> main.findViewById(R.id.map_blurred_layout).isShown());
    assertEquals(main.getString(R.string.no_network_error), text(main, R.id.txt_blur_view));

    main.findViewById(R.id.btn_handle_error).performClick();
    MapWorld.settleFor(300);
    // A retry while still offline leaves the blur in place.
    assertEquals(View.VISIBLE, main.findViewById(R.id.map_blurred_layout).getVisibility());

    // Restores the saved network, or a connected Wi-Fi one if none was active at the start.
    shadowOf(connectivity).setActiveNetworkInfo(online != null ? online
        : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    main.findViewById(R.id.btn_handle_error).performClick();
    MapWorld.settle(() -> main.findViewById(R.id.map_blurred_layout).getVisibility() == View.GONE);
    // After recovery, the location card is not shown either.
    assertFalse(main.findViewById(R.id.location_view_holder).isShown());
  }
}
