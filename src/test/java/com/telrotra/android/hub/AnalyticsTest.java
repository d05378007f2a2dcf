package com.telrotra.android.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telrotra.android.AppDriver;
import com.telrotra.android.TestBackend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the rider does reaches the Mixpanel library the app ships. Offline, Mixpanel keeps
 * the events and the profile updates queued in its database on the phone; this test reads them
 * there. (The app's two Facebook events follow a payment confirmed by the card service, which
 * never confirms here.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AnalyticsTest {

  @Rule public final TestBackend backend = new TestBackend();

  @Test
  public void j83_screensLinksAndTheProfileAreQueuedForMixpanel() throws Exception {
    Rider.tapGuideCard(backend);

    Rider.until(() -> AppDriver.mixpanelRows("events").stream().anyMatch(row -> row.contains("Notification card link")));
    List<String> events = new ArrayList<>();
    JSONObject link = null;
    for (String row : AppDriver.mixpanelRows("events")) {
      JSONObject event = new JSONObject(row);
      events.add(event.getString("event"));
      if ("Notification card link".equals(event.getString("event"))) link = event.getJSONObject("properties");
    }
    assertTrue(events.toString(), events.contains("Map Screen"));
    assertTrue(events.toString(), events.contains("Notification hub screen"));
    assertEquals(Rider.GUIDE, link.getString("url"));

    // The rider's profile as the app reports it.
    Rider.until(() -> AppDriver.mixpanelRows("people").stream().anyMatch(row -> row.contains("\"$email\":\"ann@example.com\"")));
  }
}
