/*
 * Checks in Robolectric, against a stub backend, the sheet and route shown when a vehicle on the
 * map is tapped. A bicycle is placed a little north-east of the rider, the region's terms are
 * agreed, and the map is zoomed to the rider. The test then waits for the vehicle feature, taps
 * it, and waits until the route source fills. The stub's walking route is a straight line, so the
 * drawn route must run exactly from the rider's point to the vehicle's.
 */
package com.telrotra.android.map;

import static com.telrotra.android.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.stub.Account;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Tapping a vehicle on the map opens its sheet (kind, price, battery and range) and draws the
 * walking route from the rider to it that the directions service computed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VehicleSheetJobTest {

  @Rule public final TestBackend backend = new TestBackend();

  @Test public void tappingAVehicleShowsItsSheetAndTheWalkingRouteToIt() {
    MapWorld.seedCity(backend);
    double lat = MapWorld.LAT + 0.0012;
    double lon = MapWorld.LON + 0.0009;
    MapWorld.vehicle(backend, "bike-7", "BICYCLE", lat, lon);
    Account rider = MapWorld.rider(backend);
    MapWorld.agreeTerms(backend, rider, "terms-mi-en");
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();
    MapWorld.zoomToRider(main);
    MapWorld.settle(() -> MapWorld.ids(main, "vehicle-source").contains("bike-7"));

    MapWorld.tap(main, lat, lon);
    MapWorld.settle(() -> !MapWorld.features(main, "vehicle-route-source").isEmpty());

    assertEquals(main.getString(R.string.ebike), text(main, R.id.txt_vehicle_title));
    // MapWorld.vehicle sets 100 and 25 cents, shown as €1.00 to unlock plus €0.25 per minute.
    assertEquals("€1.00 " + main.getString(R.string.unlock) + " + €0.25 /1min", text(main, R.id.txt_pricing));
    // The range of 32000 m is shown in miles: 32000 / 1609.344 ≈ 19.884, printed as 19.88mi.
    assertEquals("19.88mi " + main.getString(R.string.ride_range), text(main, R.id.battery_range));
    assertTrue(main.findViewById(R.id.start_ride_detail_layout).isShown());

    Feature route = MapWorld.features(main, "vehicle-route-source").get(0);
    List<Point> line = ((LineString) route.geometry()).coordinates();
    // A straight-line route has just two points, the rider first and the vehicle second.
    assertEquals(2, line.size());
    assertEquals(MapWorld.LAT, line.get(0).latitude(), 1e-6);
    assertEquals(MapWorld.LON, line.get(0).longitude(), 1e-6);
    assertEquals(lat, line.get(1).latitude(), 1e-6);
    assertEquals(lon, line.get(1).longitude(), 1e-6);
    assertEquals("BICYCLE", route.getStringProperty("type"));
    // The selected vehicle's feature is marked once its route has been drawn.
    assertTrue(MapWorld.features(main, "selected-vehicle-source").get(0).getBooleanProperty("vehicle-route-loaded"));
  }
}
