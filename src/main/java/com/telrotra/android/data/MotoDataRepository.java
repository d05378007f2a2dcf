/*
 * Implements MotoRepository by forwarding each call to APIService and returning its Observable as
 * is, adding no caching, retry or thread switching. The local work takes two forms: coordinates
 * become a "lat,lon" string, and single IDs are wrapped in small JsonObject bodies. One instance
 * is shared through @Singleton and is built by injection with the service and a PreferencesHelper.
 */
package com.telrotra.android.data;

import com.google.gson.JsonObject;
import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.entity.moto.AccelerationMode;
import com.telrotra.android.data.entity.moto.AccelerationModeResponse;
import com.telrotra.android.data.entity.moto.CurrentRide;
import com.telrotra.android.data.entity.moto.CurrentTripId;
import com.telrotra.android.data.entity.moto.GeoJsonResponse;
import com.telrotra.android.data.entity.moto.PastTripsResponse;
import com.telrotra.android.data.entity.moto.QRCode;
import com.telrotra.android.data.entity.moto.Region;
import com.telrotra.android.data.entity.moto.Report;
import com.telrotra.android.data.entity.moto.RideSummary;
import com.telrotra.android.data.entity.moto.ScooterSync;
import com.telrotra.android.data.entity.moto.TripId;
import com.telrotra.android.data.entity.moto.Vehicle;
import com.telrotra.android.data.entity.user.RegionTerms;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class MotoDataRepository implements MotoRepository {

    private final APIService apiService;
    private final PreferencesHelper preferencesHelper;

    @Inject
    public MotoDataRepository(APIService apiService, PreferencesHelper preferencesHelper) {
        this.apiService = apiService;
        this.preferencesHelper = preferencesHelper;
    }

    /**
     * Sends the visible area as two corners, the north point then the south point, each formatted
     * "lat,lon"; e.g. nLat 52.1 and nLon 4.3 give "52.1,4.3". String.valueOf(double) uses a dot
     * for decimals whatever the device locale. Values below 0.001 in magnitude come out in
     * exponent form, such as "1.0E-4".
     */
    @Override
    public Observable<List<Vehicle>> getAvailableScooters(double nLat, double nLon, double sLat, double sLon) {
        return apiService.getAvailableScooters(
            String.valueOf(nLat) + "," + String.valueOf(nLon), String.valueOf(sLat) + "," + String.valueOf(sLon));
    }

    @Override
    public Observable<List<Region>> getAvailableRegions() {
        return apiService.getAvailableRegions();
    }

    /**
     * Asks for regions for one position, passed as a single "lat,lon" string.
     */
    @Override
    public Observable<List<Region>> getAvailableRegions(double lat, double lon) {
        return apiService.getAvailableRegions(String.valueOf(lat) + "," + String.valueOf(lon));
    }

    /**
     * page is passed through as given; no bounds check is made here.
     */
    @Override
    public Observable<PastTripsResponse> getPastTrips(int page) {
        return apiService.getPastScooterTrips(page);
    }

    /**
     * startRide, syncRide, addPointsWithSync and stopRide pass their argument objects straight
     * through; the ride state comes back as CurrentRide or ScooterSync, as the service emits it.
     */
    @Override
    public Observable<CurrentRide> startRide(QRCode qrCode) {
        return apiService.startRide(qrCode);
    }

    @Override
    public Observable<ScooterSync> syncRide() {
        return apiService.syncRide();
    }

    @Override
    public Observable<CurrentRide> addPointsWithSync(CurrentTripId currentTripId) {
        return apiService.addPointsWithSync(currentTripId);
    }

    @Override
    public Observable<CurrentRide> stopRide(TripId tripId) {
        return apiService.stopRide(tripId);
    }

    /**
     * Unlike addPointsWithSync, this returns the Retrofit Response itself, so the caller reads the
     * HTTP status and JSON body.
     */
    @Override
    public Observable<Response<JsonObject>> addPointsToRide(CurrentTripId currentTripId) {
        return apiService.addPointsInRide(currentTripId);
    }

    @Override
    public Observable<Response<JsonObject>> reportScooter(Report report) {
        return apiService.reportScooter(report);
    }

    @Override
    public Observable<Response<JsonObject>> rateTrip(String tripId, RideSummary rideSummary) {
        return apiService.rateTrip(tripId, rideSummary);
    }

    /**
     * Looks terms up by region code; the overload below looks them up by position and calls a
     * different service method, checkTerms.
     */
    @Override
    public Observable<Response<RegionTerms>> getTerms(String regionCode, String languageCode) {
        return apiService.getTerms(regionCode, languageCode);
    }

    /**
     * StringBuilder.append(double) formats like String.valueOf, so this coordinate string has the
     * same "lat,lon" form as in getAvailableRegions.
     */
    @Override
    public Observable<Response<RegionTerms>> getTerms(double lat, double lon, String languageCode) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(lat).append(",").append(lon);

        return apiService.checkTerms(stringBuilder.toString(), languageCode);
    }

    @Override
    public Observable<Response<JsonObject>> agreeOnTerms(JsonObject jsonObject) {
        return apiService.agreeOnTerms(jsonObject);
    }

    @Override
    public Observable<List<InfoScreen>> getInfoScreens(double lat, double lon) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(lat).append(",").append(lon);

        return apiService.getInfoScreens(stringBuilder.toString());
    }

    @Override
    public Observable<GeoJsonResponse> getGeoJson(double lat, double lon) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(lat).append(",").append(lon);

        return apiService.getGeoJson(stringBuilder.toString());
    }

    /**
     * Wraps the ID as {"tripId": tripId}; resumeTrip sends the same body shape to a different
     * call.
     */
    @Override
    public Observable<CurrentRide> pauseTrip(String tripId) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tripId", tripId);

        return apiService.pauseTrip(jsonObject);
    }

    @Override
    public Observable<CurrentRide> resumeTrip(String tripId) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("tripId", tripId);

        return apiService.resumeTrip(jsonObject);
    }

    /**
     * The vehicle ID goes under the key "id", not "tripId".
     */
    @Override
    public Observable<CurrentRide> reserveVehicle(String vehicleId) {
        final JsonObject jsonObject= new JsonObject();
        jsonObject.addProperty("id", vehicleId);

        return apiService.reserveVehicle(jsonObject);
    }

    /**
     * Sends the caller's position as a "lat,lon" string alongside an {"id": vehicleId} body.
     */
    @Override
    public Observable<Response<JsonObject>> ringVehicle(String vehicleId, double lat, double lon) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(lat).append(",").append(lon);

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", vehicleId);

        return apiService.ringVehicle(stringBuilder.toString(), jsonObject);
    }

    /**
     * The AccelerationMode object is passed through as is.
     */
    @Override
    public Observable<AccelerationModeResponse> changeAccelerationMode(AccelerationMode path) {
        return apiService.changeAccelerationMode(path);
    }
}
