/*
 * Checks the map's rules against the stub backend over real HTTP, with no app involved. Before
 * each test the backend is started fresh, a rider is seeded and given an access token, and two
 * regions are set up. The first is an L-shaped city with one no-parking zone and terms in English
 * and Italian. The second is a rectangle with English terms only. Each test calls endpoints
 * through the helpers at the bottom and compares the parsed JSON with what the seeded data
 * implies. The backend is stopped after every test, so nothing seeded in one test reaches the
 * next.
 */
package com.telrotra.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.telrotra.stub.Account;
import com.telrotra.stub.Fleet;
import com.telrotra.stub.StubBackend;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules the map rests on, at the backend the app calls: which vehicles a box holds, which
 * region (and zone) a point lies in, whose terms a rider has agreed to in which language, which
 * info screens a rider gets, when the app must update, and the walking route it draws.
 */
public class MapRulesTest {

  private StubBackend backend;
  private Fleet fleet;
  private Account rider;
  private String token;
  private final HttpClient http = HttpClient.newHttpClient();

  @Before public void start() throws IOException {
    backend = StubBackend.start(0);
    fleet = backend.state().fleet;
    rider = backend.seedUser("rider@example.com", "ride-safe-1", "+393330000001", "Ada", "Rossi");
    // The token is issued straight from the backend's state, so no sign-in round trip is needed;
    // every request built by authorized carries it.
    token = backend.state().tokens.issue(rider.id()).access;
    // An L-shaped city: the north-east quarter of its box is not part of it.
    Fleet.Region city = fleet.addRegion("milano", "Milano", List.of(new double[] {45.40, 9.10},
        new double[] {45.40, 9.30}, new double[] {45.45, 9.30}, new double[] {45.45, 9.20},
        new double[] {45.50, 9.20}, new double[] {45.50, 9.10}));
    // The zone covers 45.41..45.42 N, 9.11..9.12 E, in the city's south-west corner; the last two
    // assertions of the region test probe its ring directly.
    fleet.addZone(city, "no_parking", Fleet.rectangle(45.41, 9.11, 45.42, 9.12));
    fleet.addTerms(city, "en", "mi-en", "https://terms.example/mi/en", "https://terms.example/p");
    fleet.addTerms(city, "it", "mi-it", "https://terms.example/mi/it", "https://terms.example/p");
    // Torino has English terms only, so an Italian request for its terms must fall back to
    // English.
    Fleet.Region turin = fleet.addRegion("torino", "Torino", Fleet.rectangle(45.00, 7.60, 45.10, 7.70));
    fleet.addTerms(turin, "en", "to-en", "https://terms.example/to/en", "https://terms.example/p");
  }

  @After public void stop() {
    backend.stop();
  }

  /**
   * The box spans 45.41..45.43 N, 9.14..9.16 E. "inside" is within it. "edge" sits exactly on the
   * north-east corner and is still listed, so the bounds count as inside. "outside" is at 45.44,
   * north of the box. "riding" is inside but in a ride, so it is left out.
   */
  @Test public void onlyTheAvailableVehiclesInsideTheBoxAreShown() throws Exception {
    fleet.addVehicle("inside", "A1", "SCOOTER", 45.42, 9.15);
    fleet.addVehicle("edge", "A2", "SCOOTER", 45.43, 9.16);
    fleet.addVehicle("outside", "A3", "SCOOTER", 45.44, 9.15);
    fleet.addVehicle("riding", "A4", "SCOOTER", 45.42, 9.155).status = Fleet.Status.IN_RIDE;

    assertEquals(List.of("inside", "edge"), ids(get("vehicles?ne=45.43,9.16&sw=45.41,9.14")));
    // The corners are swapped here and the answer is the same, so the backend orders the bounds
    // itself whichever corner is named ne.
    assertEquals(List.of("inside", "edge"), ids(get("vehicles?ne=45.41,9.14&sw=45.43,9.16")));
    // A corner with only a latitude is rejected as a bad request.
    assertEquals(400, status("vehicles?ne=45.43&sw=45.41,9.14"));
    // Built without authorized, so it carries no token and gets 401.
    assertEquals(401, send(HttpRequest.newBuilder(uri("vehicles?ne=45.43,9.16&sw=45.41,9.14"))).statusCode());
  }

  @Test public void aPointBelongsToTheRegionWhoseAreaHoldsIt() throws Exception {
    // 45.47,9.15 lies in the city's western arm (45.45..45.50 N, 9.10..9.20 E).
    assertEquals("mi-en", termsOf("terms?location=45.47,9.15&language=en").get("_id").getAsString());
    // 45.47,9.25 is inside the city's bounding box (45.40..45.50, 9.10..9.30) but in its cut-out
    // north-east quarter. Getting 404 shows the backend tests the polygon, not the box.
    assertEquals(404, status("terms?location=45.47,9.25&language=en"));
    assertEquals("no_region", JsonParser.parseString(send(authorized("terms?location=45.47,9.25&language=en")).body())
        .getAsJsonObject().get("key").getAsString());

    JsonObject tile = get("zones?location=45.05,7.65").getAsJsonObject();
    assertEquals("torino", tile.get("tileId").getAsString());
    // 45.30,9.00 is outside both regions, yet the zones answer still names a tile, here milano.
    JsonObject far = get("zones?location=45.30,9.00").getAsJsonObject();
    assertEquals("milano", far.get("tileId").getAsString());
    List<String> kinds = new ArrayList<>();
    for (JsonElement feature : far.getAsJsonObject("geojson").getAsJsonArray("features")) {
      JsonObject properties = feature.getAsJsonObject().getAsJsonObject("properties");
      // Each feature is labelled geofence:parking, or geofence:area when it has no parking
      // property.
      kinds.add(properties.get("geofence").getAsString() + ":" + (properties.has("parking") ? properties.get("parking").getAsString() : "area"));
    }
    // The city's allowed area comes first, then its no_parking zone, which is reported as
    // forbidden.
    assertEquals(List.of("milano:area", "milano:forbidden"), kinds);
    assertTrue(Fleet.contains(fleet.region("milano").zones.get(0).ring, 45.415, 9.115));
    // 45.425 is north of the zone's 45.42 edge, so the point is outside the zone although it is
    // inside the city.
    assertFalse(Fleet.contains(fleet.region("milano").zones.get(0).ring, 45.425, 9.115));
  }

  @Test public void termsAreAgreedPerRegionAndShownInTheRidersLanguage() throws Exception {
    assertEquals("mi-it", termsOf("regions/milano/terms?language=it").get("_id").getAsString());
    // No German terms exist, so English is served; Torino's Italian request below falls back the
    // same way.
    assertEquals("mi-en", termsOf("regions/milano/terms?language=de").get("_id").getAsString());
    assertEquals("to-en", termsOf("regions/torino/terms?language=it").get("_id").getAsString());
    assertEquals(404, status("regions/roma/terms?language=en"));

    // Agreeing needs an existing terms id: the known id gets 200, the unknown one 400.
    assertEquals(200, post("terms/agree", "{\"id\":\"mi-it\"}"));
    assertEquals(400, post("terms/agree", "{\"id\":\"nowhere\"}"));
    // Agreement is kept per terms id. Only Milano's Italian terms count as agreed; its English
    // version and Torino's terms do not.
    assertTrue(get("regions/milano/terms?language=it").getAsJsonObject().get("agreed").getAsBoolean());
    assertFalse(get("regions/milano/terms?language=en").getAsJsonObject().get("agreed").getAsBoolean());
    assertFalse(get("regions/torino/terms?language=it").getAsJsonObject().get("agreed").getAsBoolean());
  }

  @Test public void infoScreensComeFromTheRegionInTheRidersLanguage() throws Exception {
    Fleet.Region city = fleet.region("milano");
    fleet.addInfoScreen(city, "it", "INFO", "START_TRIP", "Guida sicura", "", "Casco.");
    fleet.addInfoScreen(city, "en", "INFO", "START_TRIP", "Ride safe", "", "Helmet.");
    fleet.addInfoScreen(fleet.region("torino"), "en", "INFO", "START_TRIP", "Turin tips", "", "Trams.");

    // The request names no language, and only the English screen of the region holding the point
    // comes back.
    JsonArray screens = get("info-screens?location=45.47,9.15").getAsJsonArray();
    assertEquals(1, screens.size());
    assertEquals("Ride safe", screens.get(0).getAsJsonObject().get("title").getAsString());
    // A point in no region gets an empty list with status 200, since get asserts 200.
    assertEquals(0, get("info-screens?location=45.47,9.25").getAsJsonArray().size());
  }

  @Test public void anAppOlderThanTheOldestServedVersionMustUpdate() throws Exception {
    backend.state().minAppVersion = "2.10.0";
    // Versions are compared part by part as numbers: 9 < 10 in the second part, so 2.9.9 is older.
    // As plain strings, "2.9.9" would sort after "2.10.0".
    assertTrue(update("2.9.9"));
    assertFalse(update("2.10.0"));
    assertFalse(update("2.10.1"));
    // An empty version makes update send no header at all, and the backend then asks for no
    // update.
    assertFalse(update(""));
  }

  @Test public void theWalkingRouteIsTheStraightLineAtWalkingSpeed() throws Exception {
    // Coordinates are longitude,latitude pairs, separated by a semicolon.
    JsonObject answer = get("directions/v5/mapbox/walking/9.19,45.47;9.2,45.48?geometries=polyline6").getAsJsonObject();
    JsonObject route = answer.getAsJsonArray("routes").get(0).getAsJsonObject();
    double metres = route.get("distance").getAsDouble();
    // Straight-line distance: 0.01° of latitude ≈ 1112 m, and 0.01° of longitude × cos 45.475° ≈
    // 780 m, giving √(1112² + 780²) ≈ 1358 m.
    assertEquals(1359, metres, 5);
    // 5 km/h is about 1.389 m/s, so 1359 m takes about 978 s.
    assertEquals(metres / (5000.0 / 3600.0), route.get("duration").getAsDouble(), 0.01);
    // The geometry is a polyline with 6-digit precision, matching the geometries=polyline6
    // request.
    List<Point> line = LineString.fromPolyline(route.get("geometry").getAsString(), 6).coordinates();
    assertEquals(9.19, line.get(0).longitude(), 1e-6);
    assertEquals(45.48, line.get(1).latitude(), 1e-6);
  }

  private boolean update(String version) throws Exception {
    HttpRequest.Builder request = HttpRequest.newBuilder(uri("config"));
    if (!version.isEmpty()) request.header("app_version", version);
    return JsonParser.parseString(send(request).body()).getAsJsonObject().get("update").getAsBoolean();
  }

  private JsonObject termsOf(String path) throws Exception {
    return get(path).getAsJsonObject().getAsJsonObject("term");
  }

  /**
   * Keeps the response's order, since the vehicle test compares against an ordered list.
   */
  private static List<String> ids(JsonElement vehicles) {
    List<String> ids = new ArrayList<>();
    for (JsonElement vehicle : vehicles.getAsJsonArray()) ids.add(vehicle.getAsJsonObject().get("id").getAsString());
    return ids;
  }

  private JsonElement get(String path) throws Exception {
    HttpResponse<String> response = send(authorized(path));
    // The body is the failure message, so a non-200 answer shows the backend's error text.
    assertEquals(response.body(), 200, response.statusCode());
    return JsonParser.parseString(response.body());
  }

  private int status(String path) throws Exception {
    return send(authorized(path)).statusCode();
  }

  private int post(String path, String body) throws Exception {
    return send(authorized(path).POST(HttpRequest.BodyPublishers.ofString(body))).statusCode();
  }

  private HttpRequest.Builder authorized(String path) {
    return HttpRequest.newBuilder(uri(path)).header("x-access-token", token);
  }

  private URI uri(String path) {
    return URI.create(backend.url() + path);
  }

  private HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
    return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
  }
}
