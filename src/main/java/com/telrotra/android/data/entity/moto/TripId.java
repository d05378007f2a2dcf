/*
 * Holds a reply in which the JSON key tripId is stored in the field named result and read through
 * getResult, alongside a reason string, a distance and route points. The constructor sets all
 * four.
 */
package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripId {

    /**
     * Named result but bound to tripId, so getResult and setResult read and write the trip id.
     */
    @Expose
    @SerializedName("tripId")
    private String result;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("distance")
    private float distance;
    @Expose
    @SerializedName("points")
    private List<ScooterPoint> scooterPoints;

    public TripId(String result, List<ScooterPoint> scooterPoints, String reason, float distance) {
        this.result = result;
        this.scooterPoints = scooterPoints;
        this.reason = reason;
        this.distance = distance;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<ScooterPoint> getScooterPoints() {
        return scooterPoints;
    }

    public void setScooterPoints(List<ScooterPoint> scooterPoints) {
        this.scooterPoints = scooterPoints;
    }

}
