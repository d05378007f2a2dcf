/*
 * Wraps Mapbox web services and the Android Geocoder in RxJava Observables for walking routes and
 * reverse-geocoded addresses. getRoute enqueues a Directions request and emits only the first
 * returned route, and getRouteAndInfoWindow turns that route into a pair with a bitmap built from
 * an inflated label showing whole minutes and a distance in the user's chosen units.
 * getAddressOfUserLocation tries the platform Geocoder first and falls back to a Mapbox geocoding
 * request. Both paths yield a street line and a comma-joined locality, country and postcode line.
 * The injected context is used for layout inflation, resource lookups, the Geocoder and the unit
 * preference read.
 */
package com.telrotra.android.common.helpers.mapbox;

import static com.mapbox.api.directions.v5.DirectionsCriteria.OVERVIEW_FULL;
import static com.mapbox.api.directions.v5.DirectionsCriteria.PROFILE_WALKING;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telrotra.android.R;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.utils.ConverterUtils;
import com.telrotra.android.common.utils.MapboxUtils;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.MapboxDirections;
import com.mapbox.api.directions.v5.models.DirectionsResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.geocoding.v5.GeocodingCriteria;
import com.mapbox.api.geocoding.v5.MapboxGeocoding;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapboxHelper {

  /**
   * Access token sent with both the directions and the geocoding requests built below.
   */
  private static final String MAPBOX_ACCESS_TOKEN = "pk.YOUR_MAPBOX_ACCESS_TOKEN";

  private static final double METERS_PER_KILOMETER = 1000.0;

  // Approximate number of yards in one meter
  private static final double METERS_TO_YDS = 1.094;

  /**
   * Yard count at which getVehicleDistance switches from yards to miles.
   */
  private static final double YARDS_PER_MILE = 1760.0;

  /**
   * Application-scoped context, so it is used here for inflation and resources rather than an
   * activity's.
   */
  private Context context;

  @Inject
  public MapboxHelper(@ApplicationContext Context context) {
    this.context = context;

  }

  /**
   * The returned Observable emits at most one pair, because getRoute emits only the first route.
   * Route errors pass through unchanged, and no bitmap is built for them.
   */
  public Observable<Pair<DirectionsRoute, Bitmap>> getRouteAndInfoWindow(Point origin,
      Point destination, UserPreferencesHelper preferencesHelper) {
    return getRoute(origin, destination).map(route -> {
      View infoWinView =
          LayoutInflater.from(context).inflate(R.layout.view_vehicle_info, null);
      // Route duration is in seconds and the cast truncates it, so 150 s shows as 2 min and 59 s
      // shows as 0 min.
      int rideMinutes = (int) (route.duration() / 60);
      String distanceString = getVehicleDistance(route.distance(), preferencesHelper);
      ((TextView) infoWinView.findViewById(R.id.info_text))
          .setText(String.format("%d min • %s", rideMinutes, distanceString));
      Bitmap bitmap = MapboxUtils.generateSymbol(infoWinView);
      return new Pair<>(route, bitmap);
    });
  }

  /**
   * The request is enqueued asynchronously when the Observable is subscribed. A null body, an
   * empty route list or a first route without geometry all end in an error with an empty message,
   * so subscribers cannot tell these cases apart by message.
   */
  public Observable<DirectionsRoute> getRoute(Point origin, Point destination) {

    return Observable.create(emitter -> {
      MapboxDirections client = buildDirectionsClient(origin, destination);
      client.enqueueCall(new Callback<DirectionsResponse>() {
        @Override
        public void onResponse(Call<DirectionsResponse> call,
            Response<DirectionsResponse> response) {

          // Retrofit gives a null body for unsuccessful HTTP responses, so error statuses arrive
          // here rather than in onFailure.
          if (response.body() == null) {
            if (!emitter.isDisposed()) {
              emitter.tryOnError(new Throwable(""));
            }
            return;
          }

          List<DirectionsRoute> routes = response.body().routes();

          if (routes == null || routes.isEmpty() || routes.get(0).geometry() == null) {
            if (!emitter.isDisposed()) {
              emitter.tryOnError(new Throwable(""));
            }
          } else {

            // Emitting to a disposed emitter is skipped, so a late response after unsubscription
            // is dropped silently.
            if (!emitter.isDisposed()) {
              emitter.onNext(routes.get(0));
              emitter.onComplete();
            }
          }
        }

        @Override
        public void onFailure(Call<DirectionsResponse> call, Throwable t) {
          if (!emitter.isDisposed()) {
            emitter.tryOnError(t);
          }
        }
      });
    });
  }

  /**
   * Geocoder.getFromLocation runs synchronously on the subscribing thread with a maximum of one
   * result. An exception it throws ends the stream as an error and skips the Mapbox fallback. An
   * absent Geocoder or an empty result falls through to Mapbox instead.
   */
  public Observable<Pair<String, String>> getAddressOfUserLocation(LatLng latLng) {
    return Observable.create(emitter -> {
      if (Geocoder.isPresent()) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses =
            geocoder.getFromLocation(latLng.getLatitude(), latLng.getLongitude(), 1);
        if (addresses != null && !addresses.isEmpty() && addresses.get(0) != null) {
          if (!emitter.isDisposed()) {
            emitter.onNext(extractAddressFromGeocoder(addresses.get(0)));
            emitter.onComplete();
          }
          return;
        }
      }
      getAddressFromMapBox(emitter, latLng);
    });
  }

  /**
   * Completes the emitter from getAddressOfUserLocation with the Mapbox geocoding result, using
   * the same null, empty and disposal handling as getRoute.
   */
  private void getAddressFromMapBox(ObservableEmitter<Pair<String, String>> emitter,
      LatLng latLng) {
    MapboxGeocoding mapboxGeocoding = buildLocationAddressClient(latLng);
    mapboxGeocoding.enqueueCall(new Callback<GeocodingResponse>() {
      @Override
      public void onResponse(Call<GeocodingResponse> call, Response<GeocodingResponse> response) {
        if (response.body() == null) {
          if (!emitter.isDisposed()) {
            emitter.tryOnError(new Throwable(""));
          }
          return;
        }
        List<CarmenFeature> features = response.body().features();
        if (features == null || features.isEmpty() || features.get(0) == null) {
          if (!emitter.isDisposed()) {
            emitter.tryOnError(new Throwable(""));
          }
        } else {
          if (!emitter.isDisposed()) {
            emitter.onNext(extractAddressFromResponse(features));
            emitter.onComplete();
          }
        }
      }

      @Override
      public void onFailure(Call<GeocodingResponse> call, Throwable t) {
        if (!emitter.isDisposed()) {
          emitter.tryOnError(t);
        }
      }
    });
  }

  /**
   * The base URL comes from the "api.base.url" system property when it is set, otherwise from the
   * string resource. The full overview geometry is requested, which getRoute relies on because it
   * rejects routes without geometry.
   */
  private MapboxDirections buildDirectionsClient(Point origin, Point destination) {
    MapboxDirections.Builder builder = MapboxDirections.builder()
        .baseUrl(System.getProperty("api.base.url", context.getString(R.string.api_base_url)))
        .accessToken(MAPBOX_ACCESS_TOKEN)
        .overview(OVERVIEW_FULL)
        .profile(PROFILE_WALKING)
        .addAnnotation(DirectionsCriteria.ANNOTATION_DISTANCE)
        .addAnnotation(DirectionsCriteria.ANNOTATION_DURATION);
    builder.origin(origin);
    builder.destination(destination);
    return builder.build();
  }

  private MapboxGeocoding buildLocationAddressClient(LatLng latLng) {
    return MapboxGeocoding.builder()
        .baseUrl(System.getProperty("api.base.url", context.getString(R.string.api_base_url)))
        .accessToken(MAPBOX_ACCESS_TOKEN)
        .query(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()))
        .geocodingTypes(GeocodingCriteria.TYPE_ADDRESS, GeocodingCriteria.TYPE_COUNTRY,
            GeocodingCriteria.TYPE_PLACE, GeocodingCriteria.TYPE_POSTCODE)
        .build();
  }

  /**
   * A true unit preference selects metric, and no space is placed before the suffix. For example,
   * 850 m gives "850meter". In imperial, 1000 m is 1094 yd, which is under 1760, so the result is
   * "1094yd". 2000 m is 2188 yd, so the result switches to a two-decimal mi value.
   */
  private String getVehicleDistance(Double meters, UserPreferencesHelper userPreferencesHelper) {
    String distance;
    boolean selectedUnits = userPreferencesHelper.getUnits(context);
    if (selectedUnits) {
      distance =
          (meters < METERS_PER_KILOMETER ? meters.intValue() + "" : String.format(Locale.ENGLISH,
              "%.2f", ConverterUtils.mToKm(meters.intValue())));
      distance += meters < METERS_PER_KILOMETER ? "meter" : "km";
    } else {
      double yards = meters *  METERS_TO_YDS;
      distance = (yards < YARDS_PER_MILE ? (int) yards + "" : String.format(Locale.ENGLISH, "%.2f",
          ConverterUtils.mToMiles(meters.intValue())));
      distance += yards < YARDS_PER_MILE ? "yd" : "mi";
    }
    return distance;
  }

  /**
   * The first string is the feature name, a space and the thoroughfare. The second joins locality,
   * country and postal code, skipping empty parts. For example, locality "Springfield", an empty
   * country and postcode "12345" give "Springfield, 12345".
   */
  private Pair<String, String> extractAddressFromGeocoder(Address address) {
    StringBuilder streetNameBuilder = new StringBuilder();
    if (address.getFeatureName() != null && !address.getFeatureName().isEmpty()) {
      streetNameBuilder.append(address.getFeatureName());
      streetNameBuilder.append(" ");
    }
    if (address.getThoroughfare() != null) {
      streetNameBuilder.append(address.getThoroughfare());
    }

    StringBuilder addressStringBuilder = new StringBuilder();
    if (address.getLocality() != null && !address.getLocality().isEmpty()) {
      addressStringBuilder.append(address.getLocality());
    }
    if (address.getCountryName() != null && !address.getCountryName().isEmpty()) {
      appendCommaIfNeed(addressStringBuilder);
      addressStringBuilder.append(address.getCountryName());
    }
    if (address.getPostalCode() != null && !address.getPostalCode().isEmpty()) {
      appendCommaIfNeed(addressStringBuilder);
      addressStringBuilder.append(address.getPostalCode());
    }
    return new Pair<>(streetNameBuilder.toString(), addressStringBuilder.toString());
  }

  /**
   * Features are read by position: index 0 supplies the street number and name, 2 the locality, 3
   * the country's place name and 1 the postcode. Each lookup is size-checked, so a short list just
   * leaves parts out. The output order is locality, country, postcode, which differs from the
   * index order.
   */
  private Pair<String, String> extractAddressFromResponse(List<CarmenFeature> features) {
    StringBuilder streetNumberBuilder = new StringBuilder();
    if (features.size() >= 1 && features.get(0) != null) {

      if (features.get(0).address() != null) {
        streetNumberBuilder.append(features.get(0).address());
        streetNumberBuilder.append(" ");
      }

      if (features.get(0).text() != null) {
        streetNumberBuilder.append(features.get(0).text());
      }
    }

    StringBuilder addressStringBuilder = new StringBuilder();
    if (features.size() >= 3  && features.get(2) != null) {
      String localityName = features.get(2).text();
      addressStringBuilder.append(localityName == null ? "" : localityName);
    }
    if (features.size() >= 4 && features.get(3) != null) {
      String countryName = features.get(3).placeName();
      if (countryName != null && !countryName.isEmpty()) {
        appendCommaIfNeed(addressStringBuilder);
        addressStringBuilder.append(countryName);
      }
    }
    if (features.size() >= 2 && features.get(1)  != null && features.get(1).text() != null) {
      String postcode = features.get(1).text();
      if (postcode != null && !postcode.isEmpty()) {
        appendCommaIfNeed(addressStringBuilder);
        addressStringBuilder.append(postcode);
      }
    }
    return new Pair<>(streetNumberBuilder.toString(), addressStringBuilder.toString());
  }

  /**
   * The separator is added only after existing content, so the joined string never starts with a
   * comma.
   */
  private void appendCommaIfNeed(StringBuilder stringBuilder) {
    if (stringBuilder.length() > 0) {
      stringBuilder.append(", ");
    }
  }
}
