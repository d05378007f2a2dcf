/*
 * Holds a limit and pause, reserve and ring flags for a MyTelrotraVehicle, filled by the
 * constructor or by Gson when fromFeature parses the config property. The fields are primitives,
 * so keys missing from the JSON leave 0 and false rather than null, unlike VehicleConfig.
 */
package com.telrotra.android.data.entity.myTelrotra;

import java.io.Serializable;

public class MyTelrotraVehicleConfig implements Serializable {
    private int limit;
    private boolean pausable;
    private boolean reservable;
    private boolean ringable;

    public MyTelrotraVehicleConfig(int limit, boolean pausable, boolean reservable, boolean ringable) {
        this.limit = limit;
        this.pausable = pausable;
        this.reservable = reservable;
        this.ringable = ringable;
    }

    public int getLimit() {
        return limit;
    }

    public boolean getPausable() {
        return pausable;
    }

    public boolean getReservable() {
        return reservable;
    }

    public boolean getRingable() {
        return ringable;
    }
}
