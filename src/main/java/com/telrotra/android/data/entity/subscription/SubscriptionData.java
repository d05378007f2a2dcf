/*
 * Gson-mapped pair of values from the "rides" and "minutes" keys, kept as strings rather than
 * numbers and exposed through getters only.
 */
package com.telrotra.android.data.entity.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubscriptionData implements Serializable {
    @SerializedName("rides")
    private String rides;
    @SerializedName("minutes")
    private String minutes;

    public String getRides() {
        return rides;
    }

    public String getMinutes() {
        return minutes;
    }
}
