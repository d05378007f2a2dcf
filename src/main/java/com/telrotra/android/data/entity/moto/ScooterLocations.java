/*
 * Wraps the list found under the JSON key scooterPoints. It stays null until Gson fills it or
 * setScooterPoints is called.
 */
package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScooterLocations {

    @SerializedName("scooterPoints")
    @Expose
    private List<ScooterPoint> scooterPoints = null;

    public List<ScooterPoint> getScooterPoints() {
        return scooterPoints;
    }

    public void setScooterPoints(List<ScooterPoint> scooterPoints) {
        this.scooterPoints = scooterPoints;
    }

}
