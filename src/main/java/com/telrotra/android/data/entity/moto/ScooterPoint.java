package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One recorded position of a ride, all as text: longitude, latitude and the time in milliseconds.
 * Note the constructor takes longitude first.
 */
public class ScooterPoint implements Serializable {

    @SerializedName("lon")
    @Expose
    private String lon;

    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("time")
    @Expose
    private String time;

    public ScooterPoint(String lon, String lat, String time) {
        this.lon = lon;
        this.lat = lat;
        this.time = time;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public String getTime() {
        return time;
    }
}
