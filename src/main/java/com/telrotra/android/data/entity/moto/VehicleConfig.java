/*
 * Holds per-vehicle capability flags and settings that Gson parses from a vehicle's config JSON.
 * The flags are boxed Booleans, so a key absent from the JSON leaves them null and callers must
 * check before unboxing; speedMode and speedModes have no @SerializedName and are matched by their
 * field names.
 */
package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleConfig implements Serializable {
    private static final String PAUSABLE = "pausable";
    private static final String MIMOTO_LINK = "mimotoLink";
    private static final String RESERVABLE = "reservable";
    private static final String RINGABLE = "ringable";
    private static final String PLATE = "plate";

    @SerializedName(PLATE)
    private String plate;

    @SerializedName(MIMOTO_LINK)
    private String mimotoLink;

    @SerializedName(PAUSABLE)
    private Boolean pausable;

    @SerializedName(RESERVABLE)
    private Boolean reservable;

    @SerializedName(RINGABLE)
    private Boolean ringable;

    private int speedMode;
    private int[] speedModes;

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getMimotoLink() {
        return mimotoLink;
    }

    public void setMimotoLink(String mimotoLink) {
        this.mimotoLink = mimotoLink;
    }

    public Boolean isPausable() {
        return pausable;
    }

    public Boolean isReservable() {
        return reservable;
    }

    public Boolean isRingable() {
        return ringable;
    }

    public int getSpeedMode() {
        return speedMode;
    }

    public int[] getSpeedModes() {
        return speedModes;
    }

    /**
     * Returns false both when speedModes is absent and when it is an empty array, so a true result
     * guarantees at least one element to index.
     */
    public boolean vehicleHasSpeedModes() {
        return getSpeedModes() != null && getSpeedModes().length > 0;
    }
}
