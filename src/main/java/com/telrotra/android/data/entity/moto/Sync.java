package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's ride state as the server sees it: status 1 with the current ride, or 0 and none.
 */
public class Sync {

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("currentRide")
    @Expose
    private CurrentRide currentRide;

    public int getStatus() {
        return status;
    }

    public CurrentRide getCurrentRide() {
        return currentRide;
    }
}
