/*
 * Drives the map screen in Robolectric against a stub backend, for the two things a tap can select
 * apart from an ordinary vehicle. Each test seeds the city, places items near the rider and agrees
 * the region's terms beforehand, so the terms screen does not take over. It then launches the app,
 * waits for the map and zooms to the rider before tapping an item's position. The garage test
 * reads the sheet and the overview opened from its photo. The moped test follows the confirm
 * dialog to the outgoing view intent.
 */
package com.telrotra.android.map;

import static com.telrotra.android.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.telrotra.android.AppDriver;
import com.telrotra.android.R;
import com.telrotra.android.TestBackend;
import com.telrotra.android.presentation.moto.StationOverviewActivity;
import com.telrotra.stub.Account;
import com.telrotra.stub.Fleet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tapping a garage shows its sheet (name, vehicles parked there, unlock price) and its photo
 * opens the garage overview. A moped is rented through the partner app: its scan button asks
 * first, then opens the moped's hand-off link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StationAndMopedJobTest {

  @Rule public final TestBackend backend = new TestBackend();

  @Test public void tappingAGarageShowsItsSheetAndItsPhotoOpensTheOverview() {
    MapWorld.seedCity(backend);
    // The garage is 0.001° south and 0.001° east of where the rider stands.
    double lat = MapWorld.LAT - 0.0010;
    double lon = MapWorld.LON + 0.0010;
    Fleet.Station garage = backend.server().state().fleet.addStation("garage-1", "Garage Brera", lat, lon);
    garage.description = "Second floor, next to the lifts.";
    garage.photo = "https://photos.example/brera.jpg";
    garage.startCents = 50;
    garage.minuteCents = 20;
    // The parked vehicle is 0.000225° (about 25 m) north of the garage and the other is 0.003°
    // (about 330 m) north. The sheet's count of 1 shows only the near one is listed.
    MapWorld.vehicle(backend, "parked", "SCOOTER", lat + 0.000225, lon);
    MapWorld.vehicle(backend, "elsewhere", "SCOOTER", lat + 0.0030, lon);
    Account rider = MapWorld.rider(backend);
    MapWorld.agreeTerms(backend, rider, "terms-mi-en");
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();
    MapWorld.zoomToRider(main);

    MapWorld.tap(main, lat, lon);
    MapWorld.settle(() -> "Garage Brera".equals(text(main, R.id.txt_station_title)));
    assertEquals("1", text(main, R.id.txt_vehicle_count));
    // 50 and 20 cents are shown as €0.50 to unlock plus €0.20 per minute.
    assertEquals("€0.50 " + main.getString(R.string.unlock) + " + €0.20 /1min", text(main, R.id.txt_unlock_price));

    main.findViewById(R.id.img_station).performClick();
    // Robolectric only records the started intent, so the test starts the overview activity
    // itself.
    StationOverviewActivity overview = AppDriver.start(shadowOf(main).getNextStartedActivity());
    assertEquals("Garage Brera", text(overview, R.id.txt_garage_title));
    assertEquals("Second floor, next to the lifts.", text(overview, R.id.txt_garage_directions));
  }

  @Test public void aMopedIsHandedOffToThePartnerAppThroughItsLink() {
    MapWorld.seedCity(backend);
    double lat = MapWorld.LAT + 0.0010;
    Fleet.Vehicle moped = MapWorld.vehicle(backend, "moped-3", "MOPED", lat, MapWorld.LON);
    moped.mimotoLink = "https://moped.example/rent/moped-3";
    Account rider = MapWorld.rider(backend);
    MapWorld.agreeTerms(backend, rider, "terms-mi-en");
    MapWorld.deviceAt(MapWorld.LAT, MapWorld.LON);
    Activity main = AppDriver.launch();
    MapWorld.zoomToRider(main);
    // The tap below only hits the moped once its feature is in the vehicle source.
    MapWorld.settle(() -> MapWorld.ids(main, "vehicle-source").contains("moped-3"));

    MapWorld.tap(main, lat, MapWorld.LON);
    MapWorld.settle(() -> main.findViewById(R.id.mimoto_moped_logo).isShown());
    main.findViewById(R.id.btn_scan).performClick();
    // The scan button opens a confirmation dialog instead of a scan; OK leads to the hand-off.
    Dialog ask = ShadowDialog.getLatestDialog();
    assertEquals(main.getString(R.string.bottom_dialog_rent_mimoto_title), ((TextView) ask.findViewById(R.id.title_text)).getText().toString());
    ask.findViewById(R.id.ok_btn).performClick();

    Intent handOff = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, handOff.getAction());
    assertEquals(Uri.parse("https://moped.example/rent/moped-3"), handOff.getData());
    // The vehicle is still available after the hand-off.
    assertTrue(backend.server().state().fleet.vehicle("moped-3").status == Fleet.Status.AVAILABLE);
  }
}
