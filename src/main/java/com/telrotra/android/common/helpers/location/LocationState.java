/*
 * Location modes, each pairing an enabled flag with an optional Play services LocationRequest;
 * LocationHelper reads the LOCATION_HIGH and LOCATION_BALANCED requests to build settings checks.
 * LOCATION_GPS and LOCATION_OFF carry no request, so getLocationRequest returns null for them.
 */
package com.telrotra.android.common.helpers.location;

import com.google.android.gms.location.LocationRequest;

public enum LocationState {

    LOCATION_GPS(true, null), // GPS Only Provider
    /**
     * One update with a zero interval at balanced power priority.
     */
    LOCATION_BALANCED(true, new LocationRequest()
            .setNumUpdates(1)
            .setInterval(0)
            .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)),
    /**
     * One update at high accuracy, with a 10000 ms interval and a 5000 ms fastest interval.
     */
    LOCATION_HIGH(true, new LocationRequest()
            .setNumUpdates(1)
            .setInterval(10000L)
            .setFastestInterval(5000L)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)),
    LOCATION_OFF(false, null);

    private final boolean enabled;
    private final LocationRequest locationRequest;

    LocationState(boolean enabled, LocationRequest locationRequest) {
        this.enabled = enabled;
        this.locationRequest = locationRequest;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LocationRequest getLocationRequest() {
        return locationRequest;
    }
}
