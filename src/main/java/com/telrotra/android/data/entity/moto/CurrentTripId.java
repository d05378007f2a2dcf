/*
 * Response pairing a trip id, read from the JSON "tripId" but exposed as result, with the list of
 * ScooterPoint entries from "points"; both can be changed through setters.
 */
package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentTripId {

    @Expose
    @SerializedName("tripId")
    private String result;

    @Expose
    @SerializedName("points")
    private List<ScooterPoint> scooterPoints;

    public CurrentTripId(String result, List<ScooterPoint> scooterPoints) {
        this.result = result;
        this.scooterPoints = scooterPoints;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }


    /**
     * Returns the stored list reference, which is null when "points" was absent from the JSON.
     */
    public List<ScooterPoint> getScooterPoints() {
        return scooterPoints;
    }

    public void setScooterPoints(List<ScooterPoint> scooterPoints) {
        this.scooterPoints = scooterPoints;
    }
}
