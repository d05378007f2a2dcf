/*
 * Declares the reactive contract for scooter rides: info screens and vehicles around a location;
 * reserving, starting, pausing, resuming, adding points to and stopping a trip; and reporting,
 * ringing, rating, regions, map GeoJSON and terms. Trips are addressed either by a string id or by
 * the body object passed in. Every call returns an RxJava Observable that the caller subscribes
 * to. Calls typed with a retrofit Response expose the HTTP status and headers rather than only a
 * parsed body.
 */
package com.telrotra.android.domain.repository;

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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;

public interface MotoRepository {

    Observable<List<InfoScreen>> getInfoScreens(double latitude, double longitude);

    /**
     * The four bounds describe a latitude and longitude box, with the minimum before the maximum
     * on each axis.
     */
    Observable<List<Vehicle>> getAvailableScooters(double min_latitude, double max_latitude, double min_longitude, double max_longitude);

    Observable<CurrentRide> reserveVehicle(String id);

    Observable<CurrentRide> pauseTrip(String tripId);

    Observable<CurrentRide> resumeTrip(String tripId);

    Observable<PastTripsResponse> getPastTrips(int page);

    Observable<CurrentRide> startRide(QRCode body);

    /**
     * Returns the raw response, whereas addPointsWithSync below parses the reply into a
     * CurrentRide.
     */
    Observable<Response<JsonObject>> addPointsToRide(CurrentTripId data);

    Observable<CurrentRide> addPointsWithSync(CurrentTripId data);

    Observable<CurrentRide> stopRide(TripId tripId);

    Observable<Response<JsonObject>> agreeOnTerms(JsonObject data);

    Observable<AccelerationModeResponse> changeAccelerationMode(AccelerationMode body);

    Observable<Response<JsonObject>> reportScooter(Report body);

    /**
     * The vehicle is named by id, and the caller's position is sent along with it.
     */
    Observable<Response<JsonObject>> ringVehicle(String vehicleId, double latitude, double longitude);

    Observable<ScooterSync> syncRide();

    Observable<Response<JsonObject>> rateTrip(String tripId, RideSummary body);

    Observable<List<Region>> getAvailableRegions();

    /**
     * This overload differs from the one above only in taking a position.
     */
    Observable<List<Region>> getAvailableRegions(double latitude, double longitude);

    Observable<GeoJsonResponse> getGeoJson(double lat, double lng);

    Observable<Response<RegionTerms>> getTerms(double lat, double lng, String regionId);

    /**
     * Terms are fetched either by position and region id, or by country and language.
     */
    Observable<Response<RegionTerms>> getTerms(String country, String language);

}
