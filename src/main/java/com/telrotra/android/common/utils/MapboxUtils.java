/*
 * Turns vehicle records into Mapbox GeoJSON features and renders Android views into bitmaps for
 * use as map symbols. Both feature builders fill a properties object with the vehicle's fields,
 * its serialized config and precomputed image names, so map layers can style and filter by
 * property name. Each feature uses the vehicle id as its id. generateSymbol measures, lays out and
 * draws a view off screen, so the view needs no parent or window.
 */
package com.telrotra.android.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotra.android.data.entity.moto.BatteryType;
import com.telrotra.android.data.entity.moto.Vehicle;
import com.telrotra.android.data.entity.moto.VehicleType;
import com.telrotra.android.data.entity.myTelrotra.MyTelrotraVehicle;
import com.telrotra.android.data.repository.remote.APIService;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;

public class MapboxUtils {

  public static Feature featureFromVehicle(Vehicle vehicle) {

    JsonObject properties = new JsonObject();
    // A missing coordinate becomes 0.0, and the same values feed both the properties and the
    // point, so a vehicle with no position sits at 0,0 instead of failing here.
    double latitude = vehicle.getLat() == null ? 0.00 : vehicle.getLat();
    double longitude = vehicle.getLon() == null ? 0.00 : vehicle.getLon();
    properties.addProperty("id", vehicle.getId());
    properties.addProperty("lat", latitude);
    properties.addProperty("lon", longitude);
    properties.addProperty("batteryLevelInMiles", vehicle.getBatteryLevelInMiles());
    properties.addProperty("power", vehicle.getPower());
    properties.addProperty("range", vehicle.getRange());
    // Pricing is serialized with the shared Gson and parsed back into a JsonElement, so it nests
    // as a JSON object rather than an escaped string; config below takes the same round trip.
    properties.add("pricing",  JsonParser.parseString(APIService.Creator.gson.toJson(vehicle.getPricing())));
    properties.addProperty("geofence", vehicle.getGeofence());
    properties.addProperty("vehicleType", vehicle.getVehicleType());
    properties.addProperty("subType", vehicle.getSubType());
    properties.addProperty("type", vehicle.getType());
    properties.addProperty("currency", vehicle.getCurrency());
    properties.add("config", JsonParser.parseString(APIService.Creator.gson.toJson(vehicle.getConfig())));
    // Image names are resolved here from vehicle type, power and selection state, so a layer can
    // pick an icon straight from a property.
    properties.addProperty("pausedImage", VehicleType.getPausedImage(vehicle.getVehicleType()));
    properties.addProperty("battery_image", BatteryType.getCorrectBatteryType(vehicle.getPower()));
    properties.addProperty("selectedImage", VehicleType.getCorrectImage(vehicle, true));
    properties.addProperty("deselectedImage", VehicleType.getCorrectImage(vehicle, false));
    return Feature
            .fromGeometry(
            Point.fromLngLat(longitude, latitude),
            properties, vehicle.getId());
  }

  public static Feature featureFromMyTelrotraVehicle(MyTelrotraVehicle vehicle) {
    JsonObject properties = new JsonObject();
    properties.addProperty("id", vehicle.getId());
    // Coordinates are used as returned, without the 0.0 fallback applied in featureFromVehicle.
    properties.addProperty("lat", vehicle.getLat());
    properties.addProperty("lon", vehicle.getLon());
    properties.addProperty("power", vehicle.getPower());
    properties.addProperty("range", vehicle.getRange());
    properties.addProperty("vehicleType", vehicle.getVehicleType());
    properties.addProperty("type", vehicle.getType());
    properties.add("config", JsonParser.parseString(APIService.Creator.gson.toJson(vehicle.getConfig())));
    properties.addProperty("battery_image", BatteryType.getCorrectBatteryType(vehicle.getPower()));
    properties.addProperty("selectedImage", VehicleType.getMyTelrotraPin());
    return Feature
            .fromGeometry(
                    Point.fromLngLat(vehicle.getLon(), vehicle.getLat()),
                    properties, vehicle.getId());
  }

  public static Bitmap generateSymbol(View viewToDraw) {
    // UNSPECIFIED lets the view take its own preferred size; layout then fixes its bounds to that
    // size, which draw relies on.
    int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    viewToDraw.measure(measureSpec, measureSpec);

    int measuredWidth = viewToDraw.getMeasuredWidth();
    int measuredHeight = viewToDraw.getMeasuredHeight();

    viewToDraw.layout(0, 0, measuredWidth, measuredHeight);
    // A zero measured width or height makes createBitmap throw IllegalArgumentException; erasing
    // to transparent keeps pixels the view does not paint see-through in the symbol.
    Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.TRANSPARENT);
    Canvas canvas = new Canvas(bitmap);
    viewToDraw.draw(canvas);
    return bitmap;
  }
}
