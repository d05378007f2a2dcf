/*
 * Loads the vehicles inside the visible map rectangle and the GeoJSON tile around the user's
 * position, then emits them as a GeoJsonData pair. execute stores the viewport corners, user
 * position, fleet filter and any tile the caller already holds, and buildUseCaseObservable then
 * picks among three paths. If the held tile still overlaps the viewport and fewer than ten minutes
 * have passed, it emits an empty result. Otherwise it fetches a new tile, adds corner bounds and
 * station images to it, and pairs it with a vehicle FeatureCollection only when no tile was held.
 * The state is kept in fields between calls, so each instance serves one caller at a time.
 */
package com.telrotra.android.domain.interactor.moto;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.maps.android.PolyUtil;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.moto.BatteryType;
import com.telrotra.android.data.entity.moto.GeoJsonData;
import com.telrotra.android.data.entity.moto.GeoJsonResponse;
import com.telrotra.android.data.entity.moto.StationType;
import com.telrotra.android.data.entity.moto.Vehicle;
import com.telrotra.android.data.entity.moto.VehicleType;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Use case for loading available vehicles and the geo json tile around the user
 */
public class GetGeoJson extends UseCase {

  private final MotoRepository motoRepository;
  /**
   * Viewport corners (north and south latitude/longitude) and user position, copied from the
   * latest execute call for buildUseCaseObservable to read.
   */
  private double sLat, sLon, nLat, nLon, userLat, userLon;
  private String fleetType;
  /**
   * Epoch milliseconds that start the ten-minute refresh window; zero means the window has not
   * started yet.
   */
  private long lastGeoJsonCall;
  /**
   * Tile the caller already holds, or null when it has none; null forces both the tile and the
   * vehicle list to be loaded.
   */
  private GeoJsonResponse geoJsonData;

  @Inject
  public GetGeoJson(MotoRepository motoRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {

    super(threadExecutor, postExecutionThread);
    this.motoRepository = motoRepository;
  }

  public void execute(double nLat, double nLon, double sLat, double sLon, String fleetType,
      double userLat, double userLon, GeoJsonResponse geoJsonResponse,
      DisposableObserver useCaseSubscriber) {
    this.nLat = nLat;
    this.nLon = nLon;
    this.sLat = sLat;
    this.sLon = sLon;
    this.userLat = userLat;
    this.userLon = userLon;
    this.fleetType = fleetType;
    this.geoJsonData = geoJsonResponse;

    // Only the first execute starts the clock, so the first forced refresh comes ten minutes after
    // the first call, not after the first fetch.
    if (lastGeoJsonCall == 0) {
      lastGeoJsonCall = new Date().getTime();
    }

    super.execute(useCaseSubscriber);
  }

  @Override protected Observable buildUseCaseObservable() {

    // Wrapping the filter string in a one-item Observable lets zip hand it to the lambda together
    // with the vehicle list; the zip emits once.
    Observable<String> geoJsonApiCall = Observable.just(fleetType);
    Observable<List<Vehicle>> scootersCall = this.motoRepository.getAvailableScooters(nLat, nLon, sLat, sLon);
    Observable<String> vehiclesObservable =
        Observable.zip(geoJsonApiCall, scootersCall, (type, vehicles) -> {
        return Observable.fromIterable(vehicles).filter(vehicle -> {
            // An empty fleet type keeps every vehicle; otherwise only vehicles whose type matches,
            // ignoring case, are kept.
            if (type.isEmpty()){
              return true;
            } else {
              return type.equalsIgnoreCase(vehicle.getVehicleType());
            }
        }).map(vehicle -> {
          JSONObject o = new JSONObject();
          o.put("id", vehicle.getId());
          o.put("lat", vehicle.getLat());
          o.put("lon", vehicle.getLon());
          o.put("batteryLevelInMiles", vehicle.getBatteryLevelInMiles());
          o.put("range", vehicle.getRange());
          o.put("power", vehicle.getPower());
          // Pricing and config are turned into JSON text with the shared Gson instance and then
          // parsed back, so they nest as objects rather than strings.
          o.put("pricing", new JSONObject(APIService.Creator.gson.toJson(vehicle.getPricing())));
          o.put("geofence", vehicle.getGeofence());
          o.put("vehicleType", vehicle.getVehicleType());
          o.put("subType", vehicle.getSubType());
          o.put("type", vehicle.getType());
          o.put("selectedImage", VehicleType.getCorrectImage(vehicle, true));
          o.put("deselectedImage", VehicleType.getCorrectImage(vehicle, false));
          o.put("currency", vehicle.getCurrency());
          o.put("battery_image", BatteryType.getCorrectBatteryType(vehicle.getPower()));
          if(vehicle.getConfig() != null)
            o.put("config", new JSONObject(APIService.Creator.gson.toJson(vehicle.getConfig())));
          // The org.json object is reparsed into a Gson JsonObject because Feature.fromGeometry
          // takes Gson properties; Point takes longitude first.
          JsonParser parser = new JsonParser();
          return Feature.fromGeometry(Point.fromLngLat(vehicle.getLon(), vehicle.getLat()),
              (JsonObject) parser.parse(o.toString()));
        }).toList().map(FeatureCollection::fromFeatures)
            .map(FeatureCollection::toJson).blockingGet();
        });

    // shouldGetGeoJson runs only when a tile is held and still overlaps the viewport, because of
    // short-circuiting, so its timestamp reset happens only on that path.
    if (geoJsonData != null && !shouldUpdateGeoJson(geoJsonData) && !shouldGetGeoJson()) {
      return Observable.just(new GeoJsonData(null, null));
    } else {
      Observable<GeoJsonResponse> geoJsonObservable = this.motoRepository.getGeoJson(userLat, userLon)
          .map(this::getGeoJsonWithBounds)
          .map(this::getGeoJsonWithStations);

      // The vehicle observable is subscribed only here, on first load; later refreshes emit just
      // the new tile with a null vehicle part.
      if (geoJsonData == null) {
        return Observable.zip(vehiclesObservable, geoJsonObservable, GeoJsonData::new);
      } else {
        return geoJsonObservable.map(geoJsonResponse -> new GeoJsonData(null, geoJsonResponse));
      }
    }
  }

  /**
   * True only when none of the four viewport corners falls inside the tile's bounds polygon,
   * meaning the user has panned off the tile. If any corner is still inside, the held tile is
   * kept.
   */
  private boolean shouldUpdateGeoJson(GeoJsonResponse geoJsonResponse) {

    boolean northTest =
        PolyUtil.containsLocation(nLat, nLon, geoJsonResponse.getGeoJsonBounds(), false);
    boolean southTest =
        PolyUtil.containsLocation(sLat, sLon, geoJsonResponse.getGeoJsonBounds(), false);
    boolean northWestTest =
        PolyUtil.containsLocation(nLat, sLon, geoJsonResponse.getGeoJsonBounds(), false);
    boolean southEastTest =
        PolyUtil.containsLocation(sLat, nLon, geoJsonResponse.getGeoJsonBounds(), false);

    return !northTest
        && !southTest
        && !southEastTest
        && !northWestTest;
  }

  /**
   * Turns the two-point bounds into a four-corner polygon that PolyUtil can test. For bounds
   * [[1,2],[3,4]] the corners are (1,2), (1,4), (3,4), (3,2). Each pair is read as latitude then
   * longitude. With null bounds the polygon stays empty.
   */
  private GeoJsonResponse getGeoJsonWithBounds(GeoJsonResponse geoJsonResponse) {

    ArrayList<LatLng> geoJsonBounds = new ArrayList<>();

    if (geoJsonResponse.getBounds() != null) {
      List<Double> firstPoint = geoJsonResponse.getBounds().get(0);
      List<Double> secondPoint = geoJsonResponse.getBounds().get(1);

      geoJsonBounds.add(new LatLng(firstPoint.get(0), firstPoint.get(1)));
      geoJsonBounds.add(new LatLng(firstPoint.get(0), secondPoint.get(1)));
      geoJsonBounds.add(new LatLng(secondPoint.get(0), secondPoint.get(1)));
      geoJsonBounds.add(new LatLng(secondPoint.get(0), firstPoint.get(1)));
    }

    return new GeoJsonResponse(geoJsonResponse.getTileId(), geoJsonResponse.getBounds(),
        geoJsonResponse.getGeojson(), geoJsonBounds);
  }

  /**
   * Changes the station feature properties in place and returns the same response. Features with
   * no properties or a type other than station are left as they are.
   */
  private GeoJsonResponse getGeoJsonWithStations(GeoJsonResponse geoJsonResponse) {

    if (geoJsonResponse.getGeojson() != null && geoJsonResponse.getGeojson().has("features")) {
      JsonArray array = geoJsonResponse.getGeojson().getAsJsonArray("features");

      for (JsonElement jsonElement : array) {
        if (jsonElement.isJsonObject()) {
          JsonObject jsonObject = jsonElement.getAsJsonObject();

          if (jsonObject.has("properties")) {
            JsonObject property = jsonObject.getAsJsonObject("properties");
            if (property.has("type") && "station".equals(property.get("type").getAsString())) {
              // A missing vehicles count counts as zero and a missing disabled flag as false; both
              // choose the station image and circle colour.
              int available = property.has("vehicles")
                  ? property.get("vehicles").getAsInt()
                  : 0;
              boolean disabled = property.has("disabled") && property.get("disabled").getAsBoolean();

              property.addProperty("vehicle-image", StationType.getImage(available, disabled));
              property.addProperty("vehicle-image-selected", StationType.getSelectedImage(available, disabled));
              property.addProperty("parking-image", StationType.PARKING.getImage());
              property.addProperty("parking-image-selected", StationType.PARKING.getSelectedImage());
              property.addProperty("circle-color", StationType.getCircleColor(available, disabled));
            }
          }
        }
      }
    }

    return geoJsonResponse;
  }

  private boolean shouldGetGeoJson() {
    // Converts elapsed milliseconds to minutes; for example 660000 ms gives 11.0.
    double timePassed  = (new Date().getTime() - lastGeoJsonCall) / 1000.0 / 60.0;

    // Strictly greater than ten, so exactly ten minutes does not refresh; a true result restarts
    // the window from now.
    boolean shouldGet = timePassed > 10;
    if (shouldGet) {
      lastGeoJsonCall = new Date().getTime();
    }

    return shouldGet;
  }
}
