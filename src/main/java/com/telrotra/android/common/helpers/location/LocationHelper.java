/*
 * Gets device location through a Mapbox LocationEngine and checks device settings through the Play
 * services SettingsClient, passing fixes to one registered LocationListener and saving each
 * non-null fix's latitude and longitude through UserPreferencesHelper. checkLocationSettings
 * chooses a settings request by granularity, checks it asynchronously, then fetches the last known
 * location or hands a resolvable exception to the listener. requestLocationUpdates streams fixes
 * into the shared callback field until removeLocationUpdates or onDestroy clears the listener and
 * unregisters it. Each fetch returns silently without fine location permission.
 */
package com.telrotra.android.common.helpers.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;

import javax.inject.Inject;

public class LocationHelper {

    private static final String TAG = "LocationHelperMapBox";

    // The desired interval for location updates. Inexact. Updates may be more or less frequent.
    private static final long DEFAULT_INTERVAL_IN_MILLISECONDS = 5 * 1000L;

    /**
     * Cleared the first time a fix reaches a non-null listener through getLastLocation() or the
     * update callback, and never reset, so onFirstLocationFound fires at most once per instance,
     * even for a listener set after removeLocationUpdates.
     */
    private boolean onFirstLocationFoundNotCalled = true;

    private final LocationState highLocationState = LocationState.LOCATION_HIGH;
    private final LocationState balanceLocationState = LocationState.LOCATION_BALANCED;

    /**
     * Both requests come from the enum, so changing LOCATION_HIGH or LOCATION_BALANCED changes
     * what checkLocationSettings asks the device to satisfy.
     */
    protected LocationRequest highAccuracyLocationRequest = highLocationState.getLocationRequest();
    protected LocationRequest balancedDeviceLocationRequest = balanceLocationState.getLocationRequest();

    /**
     * Rebuilt on each checkLocationSettings call; null there means the settings check is skipped.
     */
    protected LocationSettingsRequest locationSettingsRequest;

    private LocationEngineRequest locationEngineRequest;
    private LocationEngine locationEngine;
    private Location lastLocation;

    private SettingsClient settingsClient;
    private LocationListener locationListener;

    private UserPreferencesHelper userPreferencesHelper;

    @ApplicationContext
    private Context context;

    @Inject
    public LocationHelper(@ApplicationContext Context context, UserPreferencesHelper userPreferencesHelper) {
        this.context = context;
        this.userPreferencesHelper = userPreferencesHelper;
        configureLocationEngine();
        configureSettingsLocationClient();
    }

    private void configureLocationEngine() {
        // Create a location engine based on the best device location available
        locationEngine = LocationEngineProvider.getBestLocationEngine(context);

        // Updates every 5000 ms at high accuracy, accepting them as often as every 2500 ms.
        locationEngineRequest = new LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .setFastestInterval(DEFAULT_INTERVAL_IN_MILLISECONDS / 2)
                .build();
    }

    private void configureSettingsLocationClient() {
        settingsClient = LocationServices.getSettingsClient(context);
    }

    /**
     * Uses the Location Settings API from Google Play services to
     * ask the device configuration have requisite properties for the location request used,
     * else this checks upgrades will be suggested to the user to change this settings.
     */
    private void buildLocationSettingsRequest(@NonNull LocationRequest... requests) {
        locationSettingsRequest = null;

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();

        // Every request passed in is added, so the check requires device settings to satisfy all
        // of them together.
        for (LocationRequest request : requests) {
            builder.addLocationRequest(request);
        }

        locationSettingsRequest = builder.build();
    }

    @SuppressLint("MissingPermission")
    public void getLastLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        locationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                lastLocation = result.getLastLocation();

                if (lastLocation != null) {
                    if(locationListener != null) {
                        locationListener.onLocationFound(lastLocation);

                        if (onFirstLocationFoundNotCalled) {
                            onFirstLocationFoundNotCalled = false;
                            locationListener.onFirstLocationFound(lastLocation);
                        }
                    }

                    userPreferencesHelper.saveUserLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
                }
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                //There is nothing we need to do here
            }
        });
    }

    @SuppressLint("MissingPermission")
    public void getLastLocation(LocationFoundListener locationFoundListener) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        locationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                lastLocation = result.getLastLocation();

                if (lastLocation != null) {
                    locationFoundListener.onLocationFound(lastLocation.getLatitude(), lastLocation.getLongitude());
                    userPreferencesHelper.saveUserLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
                }
            }

            @Override
            public void onFailure(@NonNull Exception exception) {
                //There is nothing we need to do here
            }
        });
    }

    @SuppressLint("MissingPermission")
    public void requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //Permission is not granted
            return;
        }

        // Fixes are delivered on the main looper to the shared callback field, and
        // removeLocationUpdates must unregister that same instance.
        locationEngine.requestLocationUpdates(locationEngineRequest, callback, Looper.getMainLooper());
    }

    public void removeLocationUpdates() {
        // The listener is cleared first, so a fix delivered after this is still saved but notifies
        // nobody.
        locationListener = null;
        locationEngine.removeLocationUpdates(callback);
    }

    /**
     * Granularity 2 checks the balanced request, 1 skips the check and fetches the last location
     * at once, and any other value, for example 0, checks the high accuracy request.
     */
    public void checkLocationSettings(int granularity) {
        switch (granularity) {
            case 2:
                // coarse fallback
                buildLocationSettingsRequest(balancedDeviceLocationRequest);
                break;
            case 1:
                // no settings check needed
                locationSettingsRequest = null;
                break;
            default:
                buildLocationSettingsRequest(highAccuracyLocationRequest);
                break;
        }

        if (locationSettingsRequest == null) {
            getLastLocation();
            return;
        }

        Task<LocationSettingsResponse> locationSettingsResponseTask = settingsClient.checkLocationSettings(locationSettingsRequest);

        locationSettingsResponseTask.addOnCompleteListener(task -> {

            try {
                // getResult throws ApiException when settings are not satisfied; the response
                // itself is not used, only its arrival.
                LocationSettingsResponse response = task.getResult(ApiException.class);

                LogUtils.debugLog(TAG, "All location settings are satisfied.");

                getLastLocation();

            } catch (ApiException exception) {

                // Status codes other than the three handled here end the check without a location
                // fetch or callback.
                switch (exception.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        LogUtils.debugLog(TAG, "Location settings are not satisfied. " +
                                "Show the user a dialog to upgrade location settings ");

                        // Play services raises RESOLUTION_REQUIRED as a ResolvableApiException,
                        // which the listener can use to show the system dialog for changing
                        // settings.
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        if (locationListener != null) {
                            locationListener.onLocationError(resolvable);
                        }

                        break;
                    // Nothing is reported to the listener and no location is fetched in this case.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        LogUtils.debugLog(TAG, "Location settings are inadequate, and cannot be " +
                                "fixed here. Dialog not created.");
                        break;
                    // Falls back to the cached last location instead of abandoning the fetch.
                    case LocationSettingsStatusCodes.API_NOT_CONNECTED:
                        // API not connected. It's HUWAEI
                        //using last location and if the value has fix then we could use it.
                        getLastLocation();
                        LogUtils.debugLog(TAG, "API not connected. It's HUWAEI.");
                }
            }
        });
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }

    public void onDestroy() {
        removeLocationUpdates();
    }

    /**
     * Field initializer shared by requestLocationUpdates and removeLocationUpdates; it applies the
     * same notify, first-found and save steps as getLastLocation().
     */
    LocationEngineCallback<LocationEngineResult> callback = new LocationEngineCallback<LocationEngineResult>() {
        @Override
        public void onSuccess(LocationEngineResult result) {
            lastLocation = result.getLastLocation();

            if (lastLocation != null) {

                if (locationListener != null) {
                    locationListener.onLocationFound(lastLocation);

                    if (onFirstLocationFoundNotCalled) {
                        onFirstLocationFoundNotCalled = false;
                        locationListener.onFirstLocationFound(lastLocation);
                    }
                }

                userPreferencesHelper.saveUserLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
            }
        }

        @Override
        public void onFailure(@NonNull Exception exception) {
            //There is nothing we need to do here
        }
    };

    /**
     * Receives every fix, the first fix once, and settings problems that the user can resolve.
     */
    public interface LocationListener {
        void onLocationFound(Location location);

        void onFirstLocationFound(Location location);

        void onLocationError(ResolvableApiException resolvableApiException);
    }

    /**
     * One-shot receiver for the coordinates found by getLastLocation(LocationFoundListener).
     */
    public interface LocationFoundListener {
        void onLocationFound(double latitude, double longitude);
    }
}
