/*
 * Drives the scooter map and ride screen by turning view requests into use-case calls and routing
 * each result back to the attached view through a dedicated inner observer. Many observers carry a
 * request value, set before execute, that decides which view call they make later: a flag, a
 * string, a Report or a target LatLng. Two flags, lockingInProgress and gettingRegions, block
 * overlapping stop-ride and region requests and are reset by the matching observer callbacks. Ride
 * state from sync, location-upload and stop-ride responses ends in scooterInRide, scooterNotInRide
 * or scooterFinished on the view. detachView calls clear on every use case before the view is
 * released.
 */
package com.telrotra.android.presentation.moto;

import android.graphics.Bitmap;
import android.location.Location;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.telrotra.android.R;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.LokaliseManager;
import com.telrotra.android.common.helpers.NotificationHelper;
import com.telrotra.android.common.utils.AppUtils;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.data.entity.moto.AccelerationMode;
import com.telrotra.android.data.entity.moto.AccelerationModeResponse;
import com.telrotra.android.data.entity.moto.CurrentRide;
import com.telrotra.android.data.entity.moto.GeoJsonData;
import com.telrotra.android.data.entity.moto.GeoJsonResponse;
import com.telrotra.android.data.entity.moto.Region;
import com.telrotra.android.data.entity.moto.Report;
import com.telrotra.android.data.entity.moto.ScooterSync;
import com.telrotra.android.data.entity.payment.StopRideIntent;
import com.telrotra.android.data.entity.user.RegionTerms;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.entity.userID.UserLicense;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.DefaultViewObserver;
import com.telrotra.android.domain.interactor.StartTripObserver;
import com.telrotra.android.domain.interactor.moto.AddPointsToRide;
import com.telrotra.android.domain.interactor.moto.AddPointsWithSync;
import com.telrotra.android.domain.interactor.moto.AvailableMotoList;
import com.telrotra.android.domain.interactor.moto.AvailableRegions;
import com.telrotra.android.domain.interactor.moto.ChangeAccelerationModeUseCase;
import com.telrotra.android.domain.interactor.moto.GetGeoJson;
import com.telrotra.android.domain.interactor.moto.GetInfoScreens;
import com.telrotra.android.domain.interactor.moto.GetTerms;
import com.telrotra.android.domain.interactor.moto.GetVehicleRoute;
import com.telrotra.android.domain.interactor.moto.PauseOrResumeTrip;
import com.telrotra.android.domain.interactor.moto.ReportScooter;
import com.telrotra.android.domain.interactor.moto.ReserveVehicle;
import com.telrotra.android.domain.interactor.moto.RingVehicle;
import com.telrotra.android.domain.interactor.moto.StartRide;
import com.telrotra.android.domain.interactor.moto.StopRide;
import com.telrotra.android.domain.interactor.moto.SyncRide;
import com.telrotra.android.domain.interactor.moto.UploadScooterPhoto;
import com.telrotra.android.domain.interactor.user.GetLottieFiles;
import com.telrotra.android.domain.interactor.user.UpdateUser;
import com.telrotra.android.presentation.base.BasePresenter;
import com.telrotra.android.presentation.base.BaseView;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.stripe.android.model.StripeIntent;

import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

import retrofit2.Response;

@PerActivity
public class MotoHomePresenter extends BasePresenter<MotoHomeContract.View> implements MotoHomeContract.Presenter {


    /**
     * Use cases and helpers are injected through the constructor and never reassigned; every use
     * case is cleared in detachView, which is the only place in this class that releases them.
     */
    private final AvailableMotoList availableMotoListUseCase;
    private final AvailableRegions availableRegionsUseCase;
    private final StartRide startRideUseCase;
    private final SyncRide syncRideUseCase;
    private final StopRide stopRideUseCase;
    private final PauseOrResumeTrip pauseOrResumeTripUseCase;
    private final AddPointsToRide addPointsToRideUseCase;
    private final AddPointsWithSync addPointsWithSyncUseCase;
    private final ReportScooter reportScooterUseCase;
    private final GetTerms getTermsUseCase;
    private final GetInfoScreens getInfoScreensUseCase;
    private final GetGeoJson getGeoJsonUseCase;
    /**
     * Besides posting notifications, this helper supplies a Context for string lookups when no
     * view may be attached, as in the ride-ended branch of UpdatePointsInRideObserver.
     */
    private final NotificationHelper notificationHelper;
    private final PreferencesHelper preferencesHelper;
    private final AnalyticsHelper analyticsHelper;
    private final UpdateUser updateUserUseCase;
    private final UploadScooterPhoto uploadScooterPhotoUseCase;
    private final GetLottieFiles getLottieFilesUseCase;
    private final GetVehicleRoute getVehicleRouteUseCase;
    private final ReserveVehicle reserveVehicleUseCase;
    private final RingVehicle ringVehicleUseCase;
    private final ChangeAccelerationModeUseCase changeAccelerationModeUseCase;
    private final UserPreferencesHelper userPreferencesHelper;

    /**
     * lockingInProgress is true from the start of stopScooterRide until StopRideObserver or
     * detachView resets it; while set, syncScooterRide sends nothing, the map observers keep the
     * loader up, and a server-side ride end is not reported to the user. gettingRegions stops
     * getRegions from starting a second request until RegionsObserver gets a result or an error;
     * detachView does not reset it.
     */
    private boolean lockingInProgress = false, gettingRegions = false;

    /**
     * Only stores its dependencies; no request runs until the view calls one of the presenter
     * methods.
     */
    @Inject
    MotoHomePresenter(AvailableMotoList availableMotoListUseCase,
                      AvailableRegions availableRegionsUseCase,
                      StartRide startRideUseCase, SyncRide syncRideUseCase,
                      StopRide stopRideUseCase,
                      AddPointsToRide addPointsToRideUseCase,
                      ReportScooter reportScooterUseCase,
                      AddPointsWithSync addPointsWithSyncUseCase,
                      GetTerms getTermsUseCase,
                      PauseOrResumeTrip pauseOrResumeTripUseCase,
                      GetInfoScreens getInfoScreensUseCase,
                      GetGeoJson getGeoJsonUseCase,
                      NotificationHelper notificationHelper,
                      PreferencesHelper preferencesHelper,
                      AnalyticsHelper analyticsHelper,
                      UpdateUser updateUserUseCase,
                      UploadScooterPhoto uploadScooterPhotoUseCase,
                      ReserveVehicle reserveVehicleUseCase,
                      RingVehicle ringVehicleUseCase,
                      GetLottieFiles getLottieFilesUseCase,
                      GetVehicleRoute getVehicleRouteUseCase,
                      ChangeAccelerationModeUseCase changeAccelerationModeUseCase,
                      UserPreferencesHelper userPreferencesHelper){
        this.availableMotoListUseCase = availableMotoListUseCase;
        this.availableRegionsUseCase = availableRegionsUseCase;
        this.startRideUseCase = startRideUseCase;
        this.syncRideUseCase = syncRideUseCase;
        this.stopRideUseCase = stopRideUseCase;
        this.pauseOrResumeTripUseCase = pauseOrResumeTripUseCase;
        this.addPointsToRideUseCase = addPointsToRideUseCase;
        this.addPointsWithSyncUseCase = addPointsWithSyncUseCase;
        this.reportScooterUseCase = reportScooterUseCase;
        this.getTermsUseCase = getTermsUseCase;
        this.getInfoScreensUseCase = getInfoScreensUseCase;
        this.getGeoJsonUseCase = getGeoJsonUseCase;
        this.notificationHelper = notificationHelper;
        this.preferencesHelper = preferencesHelper;
        this.analyticsHelper = analyticsHelper;
        this.updateUserUseCase = updateUserUseCase;
        this.uploadScooterPhotoUseCase = uploadScooterPhotoUseCase;
        this.getLottieFilesUseCase = getLottieFilesUseCase;
        this.getVehicleRouteUseCase = getVehicleRouteUseCase;
        this.reserveVehicleUseCase = reserveVehicleUseCase;
        this.ringVehicleUseCase = ringVehicleUseCase;
        this.changeAccelerationModeUseCase = changeAccelerationModeUseCase;
        this.userPreferencesHelper = userPreferencesHelper;
    }

    /**
     * Hides the loader first, while a view may still be attached, then calls clear on each use
     * case and only at the end lets the base class drop the view.
     */
    @Override
    public void detachView() {
        if(view() != null)
            view().hideLoading();

        availableMotoListUseCase.clear();
        availableRegionsUseCase.clear();
        startRideUseCase.clear();
        syncRideUseCase.clear();
        stopRideUseCase.clear();
        pauseOrResumeTripUseCase.clear();
        addPointsToRideUseCase.clear();
        addPointsWithSyncUseCase.clear();
        reportScooterUseCase.clear();
        getTermsUseCase.clear();
        getInfoScreensUseCase.clear();
        getGeoJsonUseCase.clear();
        // Without this reset, a stop cut off by detach with no StopRideObserver callback would
        // leave stopScooterRide and syncScooterRide blocked for the rest of this presenter's life.
        lockingInProgress = false;
        updateUserUseCase.clear();
        uploadScooterPhotoUseCase.clear();
        getLottieFilesUseCase.clear();
        getVehicleRouteUseCase.clear();
        reserveVehicleUseCase.clear();
        ringVehicleUseCase.clear();
        changeAccelerationModeUseCase.clear();
        super.detachView();
    }

    /**
     * Both LatLng arguments are read directly, and the stored fleet type is sent with them through
     * the debounced execute variant.
     */
    @Override
    public void getScooters(LatLng mapBounds, LatLng nrManPoint, GeoJsonResponse previous) {
        if(view() == null)
            return;

        // A null previous skips the scooter request entirely rather than deferring it; the view
        // has to call again once it holds a GeoJsonResponse.
        if (previous == null)
            return;

        availableMotoListUseCase.executeWithDebounce(mapBounds.getLatitude(), mapBounds.getLongitude(),
                nrManPoint.getLatitude(), nrManPoint.getLongitude(), preferencesHelper.getFleetType(), new ScootersObserver());
    }

    /**
     * Shows the loader only when previous is null; later refreshes run without it, and
     * PolygonObserver hides it unless a stop is running or the view reports an unlimited pause. A
     * null location returns before the view is even checked.
     */
    @Override
    public void getPolygons(LatLng mapBounds, LatLng nrManPoint, LatLng location, GeoJsonResponse previous) {
        if (location == null)
            return;

        if(view() == null)
            return;

        if (previous == null)
            view().showLoading();

        getGeoJsonUseCase.execute(mapBounds.getLatitude(), mapBounds.getLongitude(),
                nrManPoint.getLatitude(), nrManPoint.getLongitude(), preferencesHelper.getFleetType(),
                location.getLatitude(), location.getLongitude(), previous, new PolygonObserver());
    }

    @Override
    public void getRegions(boolean justRefresh) {

        checkViewAttached();
        // A call made while a region request is pending is dropped along with its justRefresh
        // value; the flag is cleared in both RegionsObserver callbacks. justRefresh rides on the
        // observer as its request and is handed to showAvailableRegions.
        if(!gettingRegions) {
            gettingRegions = true;
            RegionsObserver regionsObserver = new RegionsObserver();
            regionsObserver.setRequest(justRefresh);
            availableRegionsUseCase.execute(regionsObserver);
        }
    }

    @Override
    public void checkTerms(double latitude, double longitude, String fleetType) {
        if(view() == null)
            return;

        // The observer gets no request, which selects the branch that shows terms or moves on to
        // the walkthrough or intro screens instead of unlocking a vehicle.
        getTermsUseCase.execute(latitude, longitude, fleetType, new GetTermsObserver());
    }

    /**
     * The use case receives vehicleId and location, while lng becomes the observer's request.
     * ReserveVehicleObserver calls this with "RESERVED" as lng, so agreed terms lead to
     * showUnlockScreen("RESERVED") and unagreed terms to showTerms carrying "RESERVED".
     */
    @Override
    public void checkTermsAndStartRide(String vehicleId, String location, String lng) {
        checkViewAttached();
        GetTermsObserver getTermsObserver = new GetTermsObserver();
        getTermsObserver.setRequest(lng);
        getTermsUseCase.execute(vehicleId, location, getTermsObserver);
    }

    @Override
    public void syncScooterRide() {

        if(view() == null)
            return;

        // While a stop is pending no sync is sent, which keeps a sync response from reaching
        // scooterInRide or scooterNotInRide during the stop; StopRideObserver.onError resets the
        // flag and then calls this method again.
        if(!lockingInProgress)
            syncRideUseCase.execute(new SyncRideObserver());
    }

    @Override
    public void stopScooterRide(String code, boolean outOfArea, String reason) {
        if(view() == null)
            return;

        // The observer's request takes one of two types: the string "RESERVED" when a reservation
        // is cancelled, otherwise the boolean outOfArea; StopRideObserver tells them apart with
        // instanceof. Example: reason null with outOfArea true sends end reason "Normal" and later
        // shows the out-of-area message.
        if(!lockingInProgress) {
            lockingInProgress = true;
            view().showLoading();
            StopRideObserver stopRideObserver = new StopRideObserver();
            if(Objects.equals(reason, "RESERVED"))
                stopRideObserver.setRequest("RESERVED");
            else
                stopRideObserver.setRequest(outOfArea); //This is used to know if the trip had been stopped outside of the allowed zone

            String endRideReason = reason != null ? reason : "Normal";
            // This check ignores case while the one above does not, so a reason of "reserved"
            // sends "Canceled reservation" to the server but still gives the observer the
            // outOfArea boolean.
            if ("RESERVED".equalsIgnoreCase(reason))
                endRideReason = "Canceled reservation";
            // Sends the stored ride locations and distance from preferences along with the code,
            // so these have to be recorded during the ride before a stop is requested.
            stopRideUseCase.execute(code, endRideReason, preferencesHelper.getCurrentScooterLocations(true),
                    preferencesHelper.getCurrentScooterDistance(), stopRideObserver);

        }
    }

    /**
     * Has no view check, so it can run while no view is attached; UpdatePointsInRideObserver
     * guards each of its view calls on its own.
     */
    @Override
    public void updateLocationInRide(String tripId) {
        addPointsWithSyncUseCase.execute(tripId, preferencesHelper.getCurrentScooterLocations(false),
                new UpdatePointsInRideObserver());
    }

    @Override
    public void reportScooter(Report report) {
        checkViewAttached();
        view().showLoading();
        ReportScooterObserver reportScooterObserver = new ReportScooterObserver();
        // The Report is also stored as the request so ReportScooterObserver can pick a
        // confirmation message from its reason.
        reportScooterObserver.setRequest(report);
        reportScooterUseCase.execute(report, reportScooterObserver);
    }

    @Override
    public void checkForInfoScreens(double latitude, double longitude) {
        if(view() == null)
            return;

        view().showLoading();
        // GetInfoObserver writes the three returned screen lists to preferences rather than
        // handing them to the view.
        getInfoScreensUseCase.execute(latitude, longitude, new GetInfoObserver());
    }

    @Override
    public void reserveVehicle(String id) {
        // No view check here; the StartTripObserver hooks in ReserveVehicleObserver route errors,
        // license and terms checks back to the view or to checkTermsAndStartRide.
        reserveVehicleUseCase.execute(id, new ReserveVehicleObserver());
    }

    @Override
    public void ringVehicle(String id, double lat, double lon) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("lat", lat);
        properties.put("lon", lon);
        // The click event with its coordinates is tracked before the request, so it is counted
        // even when the ring fails; a second event follows only on success.
        analyticsHelper.trackMixpanelEvent("Ring clicked", properties);
        ringVehicleUseCase.execute(id, lat, lon, new RingVehicleObserver());
    }

    @Override
    public void changeAccelerationMode(AccelerationMode accelerationMode) {
        // The view learns the speed mode from the response, not the mode that was requested.
        changeAccelerationModeUseCase.execute(accelerationMode, new ChangeAccelerationModeObserver());
    }

    private class ChangeAccelerationModeObserver extends DefaultViewObserver<AccelerationModeResponse> {

        @Override
        public BaseView getView() {
            return MotoHomePresenter.this.view();
        }

        @Override
        protected void onSuccess(AccelerationModeResponse accelerationModeResponse) {
            if (view() == null)
                return;

            // Forwards the server's speed mode, which may differ from the AccelerationMode that
            // was sent.
            view().accelerationModeChanged(accelerationModeResponse.getSpeedMode());
        }
    }

    private class RingVehicleObserver extends DefaultViewObserver<Response<JsonObject>> {

        @Override
        public BaseView getView() {
            return MotoHomePresenter.this.view();
        }

        @Override
        protected void onSuccess(Response<JsonObject> jsonObjectResponse) {
            analyticsHelper.trackMixpanelEvent("Ringed vehicle", null);
        }
    }

    /**
     * Besides success and onError, this observer receives typed failure cases from the
     * StartTripObserver base. The license and terms hooks pass "RESERVED" along, so follow-up
     * flows can tell this came from a reservation; UserDetailsObserver skips starting a ride when
     * it gets that value back through uploadLicence.
     */
    private class ReserveVehicleObserver extends StartTripObserver<CurrentRide> {

        @Override
        public BaseView getView() {
            return MotoHomePresenter.this.view();
        }

        @Override
        protected void onSuccess(CurrentRide currentRide) {
            if (view() == null)
                return;

            String createdAt = currentRide.getCreatedAt();
            view().vehicleReserved(currentRide.getId(), createdAt, currentRide.getVehicle());
        }

        @Override
        protected void scooterError(String error, String errorId, String message) {
            view().scooterAborted(errorId, error, message);
        }

        @Override
        protected void scooterNetworkError(String message) {
            view().showError(message);
        }

        @Override
        protected void scooterMalfunction(String id) {
            view().scooterMalfunction(id);
        }

        @Override
        protected void needToCheckTerms(String tripDetails, String id) {
            // Arguments map positionally onto vehicleId, location and lng of
            // checkTermsAndStartRide, so tripDetails becomes the vehicleId and id the location.
            checkTermsAndStartRide(tripDetails, id, "RESERVED");
        }

        @Override
        protected void needToUploadLicense() {
            view().uploadLicense("RESERVED");
        }

        @Override
        protected void uploadScooterError(HashMap<String, Object> eventParameters) {
            // errorMessage falls back to "unknown_error" when the map has no "error" entry.
            String errorMessage = (String) eventParameters.get("error");
            analyticsHelper.trackMixpanelEvent("Reserve Vehicle Failed", "error_message", errorMessage != null ? errorMessage : "unknown_error");
        }

        @Override
        public void onError(Throwable e) {
            if (view() == null)
                return;

            // A failed reservation is signalled by calling vehicleReserved with all three values
            // null, after operationsError and before the base class handles the error.
            view().operationsError(null);
            view().vehicleReserved(null, null, null);

            super.onError(e);
        }
    }

    /**
     * The request is the scooter LatLng set in getRoute; it is echoed back so the view can match
     * the route to its target, and on error the same view call is made with a null route and
     * bitmap.
     */
    private class GetRouteObserver extends DefaultObserver<Pair<DirectionsRoute, Bitmap>> {

        @Override
        protected void onSuccess(Pair<DirectionsRoute, Bitmap> route) {
            if (view() == null)
                return;

            view().showRoute(((LatLng) getRequest()), route.first, route.second);
        }

        @Override
        public void onError(Throwable e) {
            if (view() == null)
                return;

            view().showRoute((LatLng) getRequest(), null, null);
        }
    }


    private class UploadScooterPhotoObserver extends DefaultObserver<Response<JsonObject>> {

        @Override
        public void onSuccess(Response<JsonObject> jsonObjectResponse) {
            // The stored image is cleared only after a successful upload, so a failed upload
            // leaves it in preferences.
            preferencesHelper.setScooterLocationImage(null);
            LogUtils.debugLog("", "Vehicle Image Uploaded!");
        }

        @Override
        public void onError(Throwable e) {
            LogUtils.debugLog("", "Vehicle Image upload failed: " + e.getMessage());
        }
    }

    private class UserDetailsObserver extends DefaultObserver<UserQuery> {

        @Override
        public void onSuccess(UserQuery userQuery) {
            if(view() == null)
                return;

            view().hideLoading();
            view().saveUserDetails(userQuery);
            // The request is the value passed to uploadLicence: null or "RESERVED" only save the
            // user, while any other value is turned into a string and used to start a ride.
            if(getRequest() != null && !"RESERVED".equals(getRequest()))
                view().startScooterRide((String.valueOf(getRequest())));
        }

        @Override
        public void onError(Throwable e) {
            if(view() == null)
                return;

            view().hideLoading();
            view().showError(ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    @Override
    public void uploadLicence(UserLicense license, String request) {

        if (view() == null)
            return;

        // The verification event is tracked before the user update is sent, so it is counted even
        // when the update fails.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("recognizer", "BlinkIdCombinedRecognizer");
        analyticsHelper.trackMixpanelEvent("ID Verification Success", properties);

        UserDetailsObserver userDetailsObserver = new UserDetailsObserver();
        userDetailsObserver.setRequest(request);
        updateUserUseCase.execute(license, userDetailsObserver);
    }

    @Override
    public void uploadScooterLocation(String location, String vehicleId) {

        // Either null argument skips the upload without any view feedback; otherwise the stored
        // user coordinates are sent with the photo location.
        if(location == null || vehicleId == null){
            return;
        }

        Location userLocation = userPreferencesHelper.getUserLocation();
        uploadScooterPhotoUseCase.execute(location, vehicleId, userLocation.getLatitude(),
                userLocation.getLongitude(), new UploadScooterPhotoObserver());
    }

    @Override
    public void getRoute(LatLng currentLocation, LatLng scooterLocation) {
        // Stores the scooter location as the request so GetRouteObserver can pass it back to
        // showRoute on both success and error.
        GetRouteObserver getScooterLocations = new GetRouteObserver();
        getScooterLocations.setRequest(scooterLocation);
        getVehicleRouteUseCase.execute(currentLocation, scooterLocation, getScooterLocations);
    }

    @Override
    public void pauseOrResumeTrip(boolean pause, String tripId) {

        // pause is stored as the request so both observer callbacks know which action was
        // attempted; the view is used without a null check here.
        view().showLoading();
        PauseOrResumeTripObserver pauseOrResumeTripObserver = new PauseOrResumeTripObserver();
        pauseOrResumeTripObserver.setRequest(pause);
        pauseOrResumeTripUseCase.execute(pause, tripId, pauseOrResumeTripObserver);
    }

    private class GetInfoObserver extends DefaultViewObserver<HashMap<String, String>> {

        @Override
        public BaseView getView() {
            return view();
        }

        @Override
        public void onSuccess(HashMap<String,String> urls) {

            if(view() != null)
                view().hideLoading();

            // Writes the "ad", "regular" and "rules" entries even when no view is attached; a
            // missing key passes null to the matching preference.
            preferencesHelper.saveAdScreens(urls.get("ad"));
            preferencesHelper.saveInfoScreens(urls.get("regular"));
            preferencesHelper.saveRulesScreens(urls.get("rules"));
        }
    }

    private class ReportScooterObserver extends DefaultObserver<Response<JsonObject>> {

        @Override
        public void onSuccess(Response<JsonObject> jsonObjectResponse) {

            if(view() == null)
                return;

            view().hideLoading();

            // Only the reasons "broken" and "missing" show a message; any other reason just hides
            // the loader.
            if(getRequest() instanceof Report) {
                Report r = (Report) getRequest();
                if("broken".equals(r.getReason()))
                    view().reportMessage(R.string.report_broken_message);
                if("missing".equals(r.getReason()))
                    view().reportMessage(R.string.report_missing_message);
            }
        }

        @Override
        public void onError(Throwable e) {
            if(view() == null)
                return;

            view().hideLoading();
            view().showError(ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    /**
     * Interprets the ride returned after a location upload: a reserved ride, or one in progress
     * and locked, only clears stored points; in progress and unlocked also refreshes the in-ride
     * view; any other status means the ride is no longer running.
     */
    private class UpdatePointsInRideObserver extends DefaultObserver<CurrentRide> {

        @Override
        public void onSuccess(CurrentRide currentRide) {

            if("RESERVED".equalsIgnoreCase(currentRide.getStatus())) {
                LogUtils.debugLog("IN RIDE", "Location update sent!");
                preferencesHelper.addToCurrentScooterLocations(null);
            }
            else if("IN_PROGRESS".equalsIgnoreCase(currentRide.getStatus()) && currentRide.isLocked()) {
                LogUtils.debugLog("IN RIDE", "Location update sent!");
                preferencesHelper.addToCurrentScooterLocations(null);
            }
            else if("IN_PROGRESS".equalsIgnoreCase(currentRide.getStatus())) {
                String createdAt = currentRide.getPickupTime();
                if(view() != null)
                    view().scooterInRide(currentRide.getId(), createdAt, currentRide.isLocked(), false, currentRide.getVehicle());
                LogUtils.debugLog("IN RIDE", "Location update sent!");
                preferencesHelper.addToCurrentScooterLocations(null);
            }
            else{
                // The end is reported only while a trip id is still stored and no stop from this
                // app is running; a stop started here is reported by StopRideObserver instead, and
                // only scooterNotInRide below runs.
                if(preferencesHelper.getCurrentTripId() != null && !lockingInProgress) {

                    //Ride was ended outside of the app, tell the user it's over
                    String message;
                    // The ride's reason names a string resource. A NullPointerException, including
                    // the one raised when no view is attached, falls back to the generic
                    // ride-canceled text; any other exception shows the raw reason.
                    try{
                        message = AppUtils.getStringResourceByName(view().context(), currentRide.getReason());
                    }catch (NullPointerException e){
                        message = notificationHelper.getContext().getString(R.string.rideCanceled);
                    }catch (Exception ex){
                        message = currentRide.getReason();
                    }

                    HashMap<String, Object> eventParameters = new HashMap<>();
                    eventParameters.put("reason", message);
                    eventParameters.put("currentTripId", preferencesHelper.getCurrentTripId());
                    eventParameters.put("paid", currentRide.isPaid());
                    Location location = userPreferencesHelper.getUserLocation();
                    if (location != null)
                        eventParameters.put("location", location.getLatitude() + "," + location.getLongitude());
                    analyticsHelper.trackMixpanelEvent("Vehicle sync failed", eventParameters);

                    // The client secret is passed only when the intent's status is requires-action
                    // or requires-confirmation; the Stripe account is passed whenever an intent
                    // exists. Both stay null when the ride has no stop intent.
                    StopRideIntent stopRideIntent = currentRide.getStopRideIntent();
                    String stopRideIntentSecretKey = null;
                    String stripeAccount = null;

                    if (stopRideIntent != null) {
                        boolean needsClientSecret =
                                StripeIntent.Status.RequiresAction.getCode().equals(stopRideIntent.getStatus())
                                        || StripeIntent.Status.RequiresConfirmation.getCode().equals(stopRideIntent.getStatus());

                        if (needsClientSecret) {
                            stopRideIntentSecretKey = stopRideIntent.getSecret();
                        }

                        stripeAccount = stopRideIntent.getStripeAccount();
                    }

                    // Fleet type is cleared before reporting, so later getScooters and getPolygons
                    // calls send an empty fleet type until it is set again.
                    preferencesHelper.setFleetType("");
                    if(view() != null)
                        view().scooterFinished(preferencesHelper.getCurrentTripId(), getFormattedPrice(currentRide.getPriceDoubleLocale(LokaliseManager.getPhoneLocale(view().context())), currentRide.getHbzPrice()), currentRide.isPaid(),
                                stopRideIntentSecretKey, stripeAccount, message);
                    // The notification is posted even when no view is attached, using the helper's
                    // own context for both strings.
                    notificationHelper.createNotification(notificationHelper.getContext().getString(R.string.warning), message, R.drawable.notification_scooter_stopped);
                }

                LogUtils.debugLog("InApp", "Ride ended by different source.");
                if(view() != null)
                    view().scooterNotInRide();
            }
        }

        @Override
        public void onError(Throwable e) {
            // Failures are only logged; stored points are not cleared here, so they remain for the
            // next upload.
            LogUtils.debugLog("IN RIDE", "Location update failed!");
        }
    }

    /**
     * Returns the free text when the locale price is "0.00" and no HBZ price is set. A
     * positive HBZ price is truncated, so 12.7 becomes "12 HBZ". Otherwise, including a negative
     * HBZ price, the locale price is returned unchanged.
     */
    private String getFormattedPrice(String localePrice, float hbzPrice){
        String price = localePrice;
        // The pattern allows any non-digit prefix and suffix, so "$0.00" and "0.00 kr" count as
        // zero while "10.00" does not, because its 1 is a digit. hbzPrice must be exactly 0; a
        // value of 0.4 takes the second branch and gives "0 HBZ". The free branch reads view(),
        // which both callers check first.
        if(localePrice.matches("\\D*0\\.00\\D*") && hbzPrice == 0f)
            price = view().context().getString(R.string.free);
        else if(hbzPrice > 0f)
            price = (int) hbzPrice + " HBZ";

        return price;
    }

    private class RegionsObserver extends DefaultObserver<HashMap<String, Region>> {

        @Override
        public void onSuccess(HashMap<String, Region> regions) {
            // The flag is cleared before the view is touched in both callbacks, so a later
            // getRegions call can run even when this result is dropped. The request is always the
            // Boolean set in getRegions.
            gettingRegions = false;
            if(view() != null)
                view().showAvailableRegions(regions, (boolean)getRequest());
        }

        @Override
        public void onError(Throwable e) {
            gettingRegions = false;
            view().showError(ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    private class PolygonObserver extends DefaultObserver<GeoJsonData> {

        @Override
        public void onSuccess(GeoJsonData geoJsonData) {

            if(view() == null)
                return;

            view().showGeoJsonLayers(geoJsonData);

            // Keeps the loader up while a stop is running, since stopScooterRide showed it and
            // StopRideObserver hides it, or while the view reports an unlimited pause.
            if(!lockingInProgress && !view().isUnlimitedPauseSCA())
                view().hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if(view() == null)
                return;

            view().hideLoading();
            view().showError(ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    private class ScootersObserver extends DefaultObserver<String> {

        @Override
        public void onSuccess(String scooters) {
            if(view() == null)
                return;

            // Applies the same two conditions as PolygonObserver, but hides the loader before the
            // scooters are drawn rather than after.
            if(!lockingInProgress && !view().isUnlimitedPauseSCA())
                view().hideLoading();

            view().showAvailableScooters(scooters);
        }

        @Override
        public void onError(Throwable e) {
            if(view() == null)
                return;

            view().hideLoading();
            view().showError(ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    private class GetTermsObserver extends DefaultObserver<Response<RegionTerms>> {

        @Override
        public void onSuccess(Response<RegionTerms> response) {

            if(view() == null)
                return;

            // A response with no body ends silently, leaving any loader as it was.
            RegionTerms regionTerms = response.body();
            if(regionTerms == null)
                return;

            // The license requirement is saved on every response with a body, whichever branch
            // follows.
            userPreferencesHelper.saveLicenseRequired(regionTerms.isLicenseRequired());
            // No request means the general check from checkTerms; a request means a start or
            // reservation flow from checkTermsAndStartRide.
            if(getRequest() == null) {
                // The two ifs cover both results of areAgreed: unagreed terms are shown with no
                // pending vehicle, while agreed terms save the terms URL and then show the
                // walkthrough if the intro is unseen, else report that the intro was shown.
                if(!regionTerms.areAgreed())
                    view().showTerms(null, regionTerms.getTerm().getUrl(), regionTerms.getTerm().getPrivacyUrl(), regionTerms.getRules(), regionTerms.getTerm().getId(), regionTerms.isLicenseRequired());
                if(regionTerms.areAgreed()) {
                    preferencesHelper.saveTermsUrl(regionTerms.getTerm().getUrl());

                    if (!preferencesHelper.isIntroScreenSeen())
                        view().showWalkthroughScreens(regionTerms.isLicenseRequired());
                    else
                        view().onIntroScreensShown();
                }
            }
            else
                if(regionTerms.areAgreed())
                    view().showUnlockScreen(getRequest().toString());
                else
                    view().showTerms(String.valueOf(getRequest()), regionTerms.getTerm().getUrl(), regionTerms.getTerm().getPrivacyUrl(), regionTerms.getRules(), regionTerms.getTerm().getId(), null);
        }

        @Override
        public void onError(Throwable e) {
            if(view() == null)
                return;

            view().hideLoading();
            view().scooterError(ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    private class SyncRideObserver extends DefaultObserver<ScooterSync> {

        @Override
        public void onSuccess(ScooterSync scooterSync) {

            if(view() == null)
                return;

            // Status 1 passes the current ride to scooterInRide, 0 calls scooterNotInRide, and any
            // other value leaves the view as it is.
            int status = scooterSync.getSync().getStatus();
            if(status == 1) {
                CurrentRide currentRide = scooterSync.getSync().getCurrentRide();
                String createdAt = currentRide.getCreatedAt();
                String rideStartTime = currentRide.getPickupTime();
                boolean rideIsActive = Objects.equals(currentRide.getStatus(), "IN_PROGRESS");
                boolean rideIsReserved = Objects.equals(currentRide.getStatus(), "RESERVED");
                // Reserved rides show their creation time, all others their pickup time, and
                // locked is reported only for IN_PROGRESS rides. Example: a RESERVED ride with
                // isLocked true passes createdAt, locked false and reserved true.
                view().scooterInRide(currentRide.getId(), rideIsReserved ? createdAt : rideStartTime, rideIsActive && currentRide.isLocked(), rideIsReserved, currentRide.getVehicle());
            }else
            if(status == 0){
                view().scooterNotInRide();
            }
        }

        @Override
        public void onError(Throwable e) {

            if(view() == null)
                return;

            view().operationsError(null);

            view().showError(ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    private class StopRideObserver extends DefaultObserver<CurrentRide> {

        @Override
        public void onSuccess(CurrentRide ride) {

            if(view() != null) {
                view().hideLoading();

                String endRideReason = null;
                boolean endedOutOfArea = false;
                // The request is the "RESERVED" string or the outOfArea Boolean from
                // stopScooterRide; a null request keeps both defaults.
                if(getRequest() instanceof String)
                    endRideReason = (String)getRequest();
                else if(getRequest() != null)
                    endedOutOfArea = (boolean)getRequest();

                StopRideIntent stopRideIntent = ride.getStopRideIntent();
                String stopRideIntentSecretKey = null;
                String stripeAccount = null;

                if (stopRideIntent != null) {
                    boolean needsClientSecret =
                            StripeIntent.Status.RequiresAction.getCode().equals(stopRideIntent.getStatus())
                                    || StripeIntent.Status.RequiresConfirmation.getCode().equals(stopRideIntent.getStatus());

                    if (needsClientSecret) {
                        stopRideIntentSecretKey = stopRideIntent.getSecret();
                    }

                    stripeAccount = stopRideIntent.getStripeAccount();
                }

                preferencesHelper.setFleetType("");
                // The message is the out-of-area text when endedOutOfArea is true, otherwise the
                // end reason, which is "RESERVED" for a cancelled reservation and null for a
                // normal stop.
                view().scooterFinished(preferencesHelper.getCurrentTripId(), getFormattedPrice(ride.getPriceDoubleLocale(LokaliseManager.getPhoneLocale(view().context())), ride.getHbzPrice()), ride.isPaid(),
                        stopRideIntentSecretKey, stripeAccount, endedOutOfArea ? view().context().getString(R.string.Out_of_area_end_ride) : endRideReason);
                // scooterNotInRide follows scooterFinished, so the finished summary is delivered
                // before the view leaves ride mode.
                view().scooterNotInRide();
                analyticsHelper.trackMixpanelEvent("End Ride Success", null);
            }

            // Cleared whether or not a view is attached, so the next stop or sync request can go
            // ahead.
            lockingInProgress = false;

        }

        @Override
        public void onError(Throwable e) {
            if(view() != null) {
                view().operationsError(null);

                view().hideLoading();

                String error = ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException());

                view().showError(error);
                analyticsHelper.trackMixpanelEvent("End Ride Fail", "Reason", error);
            }
            // Reset before calling syncScooterRide, which would otherwise see the flag still set
            // and send nothing.
            lockingInProgress = false;

            //Fetch the ride again, in case it was already ended by another source
            syncScooterRide();

        }
    }

    private class PauseOrResumeTripObserver extends DefaultObserver<CurrentRide>{


        @Override
        public void onError(Throwable e) {
            if(view() == null)
                return;

            view().operationsError(null);

            // The request is the pause flag from pauseOrResumeTrip; true tags the failure as a
            // pause, false as a resume.
            boolean pause = (boolean) getRequest();


            String message = ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException());
            if(pause)
                analyticsHelper.trackMixpanelEvent("Pause failed", "error_message", message);
            else
                analyticsHelper.trackMixpanelEvent("Resume failed", "error_message", message);

            view().hideLoading();
            view().showError(message);
        }

        @Override
        protected void onSuccess(CurrentRide currentRide) {

            if(view() == null)
                return;

            view().hideLoading();

            // A true request, the value passed as pause, calls tripResumed with the whole ride;
            // false calls tripPaused with only the vehicle.
            if((boolean) getRequest())
                view().tripResumed(currentRide);
            else
                view().tripPaused(currentRide.getVehicle());

        }
    }

    /**
     * Exposes the flag that stopScooterRide sets and that StopRideObserver or detachView clears.
     */
    public boolean isLockingInProgress() {
        return lockingInProgress;
    }
}
