/*
 * Geofence settings parsed by Gson: a leaving fine and a support phone number.
 */
package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.SerializedName;

public class GeofenceConfig {

    @SerializedName("leavingFine")
    private Integer leavingFine;

    @SerializedName("supportPhone")
    private String supportPhone;

    /**
     * Divides the stored amount by 100 using integer division, so 250 returns 2 and 99 returns 0;
     * a missing value stays null.
     */
    public Integer getLeavingFine() {
        if (leavingFine == null) {
            return null;
        }

        return leavingFine / 100;
    }

    public String getSupportPhone() {
        return supportPhone;
    }
}
