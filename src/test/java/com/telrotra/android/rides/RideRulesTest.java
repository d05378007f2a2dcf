package com.telrotra.android.rides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotra.stub.Account;
import com.telrotra.stub.BackendState;
import com.telrotra.stub.Fleet;
import com.telrotra.stub.Rides;
import com.telrotra.stub.StubBackend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules the rides rest on, asked of the backend over HTTP as the app asks them: the price from
 * the vehicle's pricing and the minutes, what the wallet can't cover, the reservation's time limit,
 * the moves a ride allows, the parking verdicts, ratings and the pages of past trips.
 */
public class RideRulesTest {

  private final HttpClient http = HttpClient.newHttpClient();
  private StubBackend backend;
  private BackendState state;
  private Fleet.Region city;
  private Fleet.Vehicle scooter;
  private Account rider;
  private String token;

  @Before public void city() throws IOException {
    backend = StubBackend.start(0);
    state = backend.state();
    city = state.fleet.addRegion("milano", "Milano", Fleet.rectangle(45.44, 9.14, 45.50, 9.24));
    city.leavingFineCents = 2500;
    state.fleet.addZone(city, "no_parking", Fleet.rectangle(45.4695, 9.1995, 45.4705, 9.2005));
    scooter = state.fleet.addVehicle("veh-1", "TR1", "SCOOTER", 45.4641, 9.1899);
    scooter.startCents = 100;
    scooter.minuteCents = 19;
    scooter.reserveMinuteCents = 10;
    scooter.pauseMinuteCents = 5;
    scooter.speedModes = new int[]{1, 3};
    state.fleet.addVehicle("veh-2", "TR2", "SCOOTER", 45.4643, 9.1899);
    rider = backend.seedUser("rider@example.com", "ride-safe-1", "+393331112222", "Rita", "Rider");
    state.payments.seedWallet(rider, 10_000, 0);
    token = state.tokens.issue(rider.id()).access;
  }

  @After public void stop() {
    backend.stop();
  }

  /**
   * Reserved minutes at the reserve price, paused ones at the pause price, the start price and the
   * ridden minutes; each minute begun counts.
   */
  @Test public void thePriceAddsUpTheRidesMinutes() {
    String id = post("rides/reserve", "{\"id\":\"veh-1\"}").get("_id").getAsString();
    minutesPass(4);
    post("rides/resume", trip(id));
    minutesPass(5);
    post("rides/pause", trip(id));
    minutesPass(3);
    post("rides/resume", trip(id));
    minutesPass(4);
    JsonObject ride = post("rides/stop", trip(id));

    // 4 x 0.10 reserved + 3 x 0.05 paused + 1.00 + 9 x 0.19 ridden.
    assertEquals(40 + 15 + 100 + 9 * 19, ride.get("totalPrice").getAsLong());
    assertTrue(ride.get("paid").getAsBoolean());
    assertEquals(10_000 - 326, rider.balanceCents());
  }

  /** What the wallet can't cover (and no card pays) becomes debt; a rider in debt can't start. */
  @Test public void whatTheWalletCantCoverIsDebt() {
    state.payments.seedWallet(rider, 50, 0);
    String id = post("rides", "{\"code\":\"TR1\"}").get("_id").getAsString();
    JsonObject ride = post("rides/stop", trip(id));

    assertFalse(ride.get("paid").getAsBoolean());
    assertEquals(0, rider.balanceCents());
    assertEquals(119 - 50, rider.debtCents());
    assertEquals("no_payment", error("POST", "rides", "{\"code\":\"TR1\"}", 402).get("key").getAsString());
  }

  /** Leaving the vehicle in a no-parking zone adds the city's leaving fine. */
  @Test public void aForbiddenParkingAddsTheFine() {
    String id = post("rides", "{\"code\":\"TR1\"}").get("_id").getAsString();
    JsonObject ride = post("rides/stop", "{\"tripId\":\"" + id + "\",\"reason\":\"forbiddenParking\",\"distance\":300,"
        + "\"points\":[{\"lat\":\"45.4700\",\"lon\":\"9.2000\",\"time\":\"1\"}]}");

    assertEquals(119 + 2500, ride.get("totalPrice").getAsLong());
    assertEquals(45.4700, scooter.lat, 1e-9);
  }

  /**
   * An unlimited plan drops the start price and rides its free minutes for nothing; the next ride
   * waits, unless the rider pays the skip (a card charge: declined, unless billing pays).
   */
  @Test public void anUnlimitedPlanRidesFreeMinutesThenWaits() {
    state.subscriptions.seedProduct("unlimited", "Unlimited", "recurring", 2999, "eur", "month", 1, 30, false);
    state.payments.seedCard(rider, "visa", "4242", 12, 2030);
    state.subscriptions.seedSubscription(rider, "unlimited");
    String id = post("rides", "{\"code\":\"TR1\"}").get("_id").getAsString();
    minutesPass(40);
    JsonObject ride = post("rides/stop", trip(id));

    assertEquals(10 * 19, ride.get("totalPrice").getAsLong());
    JsonObject wait = error("POST", "rides", "{\"code\":\"TR1\"}", 400);
    assertEquals("too_soon", wait.get("key").getAsString());
    assertTrue(wait.get("time").getAsLong() > 14 * 60_000);
    assertEquals(Rides.WAIT_SKIP_CENTS, wait.get("skipPrice").getAsLong());
    assertEquals("card_declined", error("POST", "rides/pause/skip", "{}", 402).get("key").getAsString());

    state.payments.setBilling(() -> true);
    assertEquals("succeeded", post("rides/pause/skip", "{}").get("status").getAsString());
    assertEquals("IN_PROGRESS", post("rides", "{\"code\":\"TR1\"}").get("status").getAsString());
  }

  /** A reservation ends by itself after 30 minutes, paid at the reserve price; the vehicle is free. */
  @Test public void aReservationExpires() {
    String id = post("rides/reserve", "{\"id\":\"veh-1\"}").get("_id").getAsString();
    minutesPass(Rides.RESERVATION_MINUTES + 1);

    assertEquals(0, get("rides/current").getAsJsonObject("result").get("status").getAsInt());
    Rides.Ride ride = state.rides.ride(id);
    assertEquals(Rides.RESERVATION_EXPIRED, ride.endReason());
    assertEquals(Rides.RESERVATION_MINUTES * 10, ride.priceCents());
    assertEquals(Fleet.Status.AVAILABLE, scooter.status);
  }

  /** Only the moves a ride allows: no pause while reserved, no resume unpaused, one stop, one ride. */
  @Test public void aRideAllowsOnlyItsMoves() {
    String id = post("rides/reserve", "{\"id\":\"veh-1\"}").get("_id").getAsString();
    assertEquals("not_in_ride", error("POST", "rides/pause", trip(id), 400).get("key").getAsString());
    assertEquals("ride_in_progress", error("POST", "rides", "{\"code\":\"TR2\"}", 400).get("key").getAsString());
    post("rides/resume", trip(id));
    assertEquals("not_paused", error("POST", "rides/resume", trip(id), 400).get("key").getAsString());
    assertEquals("invalid_speed_mode",
        error("POST", "vehicles/speed-mode", "{\"id\":\"veh-1\",\"speedMode\":2}", 400).get("key").getAsString());
    post("rides/stop", trip(id));
    assertEquals("ride_ended", error("POST", "rides/stop", trip(id), 400).get("key").getAsString());

    Account other = backend.seedUser("other@example.com", "ride-safe-2", "+393331113333", "Otto", "Other");
    String otherToken = state.tokens.issue(other.id()).access;
    state.payments.seedWallet(other, 500, 0);
    String taken = post("rides", "{\"code\":\"TR1\"}").get("_id").getAsString();
    token = otherToken;
    JsonObject refused = error("POST", "rides", "{\"code\":\"TR1\"}", 400);
    assertEquals("vehicle_unavailable", refused.get("key").getAsString());
    assertEquals("reserved", refused.get("reason").getAsString());
    assertEquals(404, status("POST", "rides/stop", trip(taken)));
  }

  /** The parking photo: nothing on it is a bad photo; a no-parking zone or outside the city is invalid. */
  @Test public void parkingPhotosGetTheirVerdict() throws IOException {
    String id = post("rides", "{\"code\":\"TR1\"}").get("_id").getAsString();

    assertEquals("BAD_PHOTO", upload(id, "45.4650,9.1900", photo(false)));
    assertEquals("INVALID", upload(id, "45.4700,9.2000", photo(true)));
    assertEquals("INVALID", upload(id, "45.6000,9.1900", photo(true)));
    assertEquals("VALID", upload(id, "45.4650,9.1900", photo(true)));
    assertEquals("VALID", get("rides/current").getAsJsonObject("result").getAsJsonObject("currentRide")
        .get("parkingStatus").getAsString());
  }

  /** A rating of an ended ride, once; two stars or fewer need a comment. */
  @Test public void ratingsFollowTheirRules() {
    String id = post("rides", "{\"code\":\"TR1\"}").get("_id").getAsString();
    assertEquals("not_ended", error("POST", "trips/" + id + "/rating", "{\"rating\":5}", 400).get("key").getAsString());
    post("rides/stop", trip(id));

    assertEquals("comment_needed", error("POST", "trips/" + id + "/rating", "{\"rating\":2,\"comment\":\" \"}", 400)
        .get("key").getAsString());
    post("trips/" + id + "/rating", "{\"rating\":2,\"comment\":\"The brake squeaks\"}");
    assertEquals("already_rated", error("POST", "trips/" + id + "/rating", "{\"rating\":5}", 400).get("key").getAsString());
    assertEquals("The brake squeaks", state.rides.ride(id).comment());
  }

  /** Past trips come newest first, ten a page, with links to the next and the last page. */
  @Test public void pastTripsComeInPages() {
    for (int i = 12; i >= 1; i--) state.rides.seedEndedRide(rider, scooter, i, i * 60);

    JsonObject first = get("trips?page=1");
    JsonObject second = get("trips?page=2");

    assertEquals(10, first.getAsJsonArray("data").size());
    assertTrue(first.getAsJsonObject("links").get("next").getAsString().endsWith("trips?page=2"));
    assertTrue(first.getAsJsonObject("links").get("last").getAsString().endsWith("trips?page=2"));
    assertEquals(2, second.getAsJsonArray("data").size());
    assertFalse(second.getAsJsonObject("links").has("next"));
    // Newest first: the ride that ended an hour ago leads, the one twelve hours ago ends the list.
    assertEquals(100 + 19, first.getAsJsonArray("data").get(0).getAsJsonObject().get("totalPrice").getAsLong());
    assertEquals(100 + 12 * 19, second.getAsJsonArray("data").get(1).getAsJsonObject().get("totalPrice").getAsLong());
  }

  /** A vehicle rings for a rider within reach, not from across town. */
  @Test public void ringingNeedsTheRiderNearby() {
    assertEquals("too_far", error("POST", "vehicles/ring?location=45.4800,9.1899", "{\"id\":\"veh-1\"}", 400)
        .get("key").getAsString());
    post("vehicles/ring?location=45.4645,9.1899", "{\"id\":\"veh-1\"}");
    assertEquals(1, state.rides.rings(scooter));
  }

  // HTTP as the app sends it

  private static String trip(String id) {
    return "{\"tripId\":\"" + id + "\"}";
  }

  /** Just under n minutes on the backend's clock, so each step counts n minutes begun. */
  private void minutesPass(int minutes) {
    state.clock.advance(minutes * 60_000L - 2_000);
  }

  private JsonObject get(String path) {
    return JsonParser.parseString(send("GET", path, null, "application/json", 200)).getAsJsonObject();
  }

  private JsonObject post(String path, String body) {
    return JsonParser.parseString(send("POST", path, body.getBytes(), "application/json", 200)).getAsJsonObject();
  }

  private JsonObject error(String method, String path, String body, int status) {
    return JsonParser.parseString(send(method, path, body.getBytes(), "application/json", status)).getAsJsonObject();
  }

  private int status(String method, String path, String body) {
    return response(method, path, body.getBytes(), "application/json").statusCode();
  }

  private String upload(String tripId, String location, byte[] jpeg) {
    String body = send("POST", "vehicles/" + tripId + "/image?location=" + location, jpeg, "image/jpeg", 200);
    return JsonParser.parseString(body).getAsJsonObject().get("parkingStatus").getAsString();
  }

  private String send(String method, String path, byte[] body, String type, int expected) {
    HttpResponse<String> response = response(method, path, body, type);
    assertEquals(method + " " + path + ": " + response.body(), expected, response.statusCode());
    return response.body();
  }

  private HttpResponse<String> response(String method, String path, byte[] body, String type) {
    HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(backend.url() + path))
        .header("x-access-token", token).header("Content-Type", type)
        .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
    try {
      return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    } catch (IOException | InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  /** A photo of a parked scooter (shapes on a street), or of a covered lens (one even grey). */
  private static byte[] photo(boolean somethingOnIt) throws IOException {
    BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(new Color(40, 40, 40));
    g.fillRect(0, 0, 320, 240);
    if (somethingOnIt) {
      g.setColor(new Color(200, 200, 190));
      g.fillRect(0, 160, 320, 80);
      g.setColor(new Color(230, 60, 40));
      g.fillRect(120, 60, 30, 120);
      g.fillOval(90, 160, 40, 40);
      g.fillOval(170, 160, 40, 40);
    }
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "jpg", out);
    return out.toByteArray();
  }
}
