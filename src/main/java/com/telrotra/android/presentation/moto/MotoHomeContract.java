/*
 * Defines the two sides of the home map screen's presenter and view pairing. The view is driven by
 * the presenter: presenter calls request regions, scooters, map polygons, routes, reservations,
 * ride start, pause, stop and sync, reports, licence upload and terms checks, and the outcomes
 * come back as view callbacks that show map data, ride state changes, errors, terms or info
 * screens. One view method, isUnlimitedPauseSCA, returns a value, so the presenter can query the
 * view as well as notify it.
 */
package com.telrotra.android.presentation.moto;

import android.graphics.Bitmap;

import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.entity.moto.AccelerationMode;
import com.telrotra.android.data.entity.moto.CurrentRide;
import com.telrotra.android.data.entity.moto.GeoJsonData;
import com.telrotra.android.data.entity.moto.GeoJsonResponse;
import com.telrotra.android.data.entity.moto.Region;
import com.telrotra.android.data.entity.moto.Report;
import com.telrotra.android.data.entity.moto.Station;
import com.telrotra.android.data.entity.moto.Vehicle;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.entity.userID.UserLicense;
import com.telrotra.android.presentation.base.BaseView;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Package-private holder; both interfaces are only reachable from this package.
 */
class MotoHomeContract {

  /**
   * Extends BaseView, so implementers also supply whatever BaseView declares.
   */
  interface View extends BaseView {

    void showWalkthroughScreens(boolean forceShow);

    void uploadLicense(String frontUri);

    void vehicleReserved(String vehicleId, String rideId, Vehicle vehicle);

    void saveUserDetails(UserQuery userQuery);

    void showAvailableScooters(String vehicleType);

    void showGeoJsonLayers(GeoJsonData geoJsonData);

    void showAvailableRegions(HashMap<String, Region> regions, boolean opgeradesOnly);

    void startScooterRide(String vehicleId);

    void scooterInRide(String vehicleId, String rideId, boolean ridePaused, boolean scaEnabled,
        Vehicle vehicle);

    /**
     * stationId identifies the station involved when a ride is aborted.
     */
    void scooterAborted(String vehicleId, String rideId, String stationId);

    void scooterError(String message);

    void scooterMalfunction(String vehicleId);

    void scooterStarted(CurrentRide currentRide);

    /**
     * The start and run times arrive as strings, not parsed dates.
     */
    void scooterFinished(
        String vehicleId, String rideId, boolean stationFound, String stationId, String startedAt,
        String ranAt);

    void scooterNotInRide();

    void tripResumed(CurrentRide currentRide);

    void tripPaused(Vehicle vehicle);

    void operationsError(Throwable error);

    void accelerationModeChanged(int mode);

    void openParkingStation(Station station);

    void reportMessage(int messageResourceId);

    void showUnlockScreen(String vehicleId);

    void showInfoScreens(ArrayList<InfoScreen> arrayListInfoScreen);

    void onIntroScreensShown();

    /**
     * Unlike the other view methods, this returns an answer the presenter can use.
     */
    boolean isUnlimitedPauseSCA();

    void showTerms(
        String legalText, String legalTitle, String buttonTextAccept,
        String buttonTextDecline, String unlockButtonText, Boolean seenTerms);

    void showRoute(LatLng origin, DirectionsRoute directionsRoute, Bitmap iconPrimary);
  }

  /**
   * Each method starts work whose result is delivered through a View callback, not a return value.
   */
  interface Presenter {

    void getRegions(boolean upgradesOnly);

    /**
     * swBound and neBound are the south-west and north-east corners of the area to load; the
     * response object is passed in by the caller.
     */
    void getScooters(LatLng swBound, LatLng neBound, GeoJsonResponse response);

    /**
     * Adds origin to the same bounds as getScooters.
     */
    void getPolygons(LatLng swBound, LatLng neBound, LatLng origin, GeoJsonResponse response);

    void reserveVehicle(String vehicleId);

    /**
     * paused and stationId describe how the ride ends; stationId can name a parking station.
     */
    void stopScooterRide(String vehicleId, boolean paused, String stationId);

    void syncScooterRide();

    void pauseOrResumeTrip(boolean paused, String rideId);

    void changeAccelerationMode(AccelerationMode acceleration);

    void uploadLicence(UserLicense userLicense, String vehicleId);

    void uploadScooterLocation(String rideId, String vehicleId);

    void ringVehicle(String vehicleId, double latitude, double longitude);

    void reportScooter(Report report);

    void checkForInfoScreens(double latitude, double longitude);

    /**
     * checkTerms takes a vehicle and location, while checkTermsAndStartRide also takes a region
     * and code and goes on to start the ride.
     */
    void checkTerms(double latitude, double longitude, String vehicleId);

    void checkTermsAndStartRide(String vehicleId, String region, String code);

    void getRoute(LatLng origin, LatLng destination);

    /**
     * Only the ride id is passed; the location is gathered elsewhere.
     */
    void updateLocationInRide(String rideId);
  }
}
