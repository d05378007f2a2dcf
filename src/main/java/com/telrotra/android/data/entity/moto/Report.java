package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of an issue report on a vehicle: its code, the reason, where it was (null when unknown), the
 * user's comment and the Base64 photo of where the vehicle was left, if one was taken.
 */
public class Report {

    @SerializedName("vehicleCode")
    @Expose
    private String vehicleCode;

    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("location")
    @Expose
    private Location location;

    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("image")
    @Expose
    private String image;

    public Report(String vehicleCode, String reason, Location location, String comment, String image) {
        this.vehicleCode = vehicleCode;
        this.reason = reason;
        this.location = location;
        this.comment = comment;
        this.image = image;
    }

    public String getReason() {
        return reason;
    }

    public static class Location {

        @SerializedName("lat")
        @Expose
        private double lat;

        @SerializedName("lon")
        @Expose
        private double lon;

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
