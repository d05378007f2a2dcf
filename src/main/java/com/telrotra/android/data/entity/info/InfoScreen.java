/*
 * Screen content parsed from JSON by Gson: title, subtitle, body and photo text, an optional blob
 * with its kind, and the type, event and click action as plain strings. Fields are filled either
 * by Gson's reflection or through the constructor, and are read back only through getters. The
 * nested enums list named values for blob kind, event and screen type, but the string fields are
 * never converted to them here.
 */
package com.telrotra.android.data.entity.info;

import com.google.gson.annotations.SerializedName;

public class InfoScreen {

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("geofence")
    private String geofence;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("photo")
    private String photo;

    @SerializedName("language")
    private String language;

    @SerializedName("_id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    @SerializedName("blob")
    private String blob;

    @SerializedName("blobType")
    private String blobType;

    @SerializedName("type")
    private String type;

    @SerializedName("event")
    private String event;

    /**
     * The JSON uses the all-lowercase key "onclick", so the annotation value must stay as is even
     * if the field is renamed.
     */
    @SerializedName("onclick")
    private String onClick;

    /**
     * Takes all thirteen values by position, in the order the fields are declared; because every
     * one is a String, a call with two arguments swapped still compiles.
     */
    public InfoScreen(String createdAt, String geofence, String subtitle, String photo, String language, String id, String title, String body, String blob, String blobType, String type, String event, String onClick) {
        this.createdAt = createdAt;
        this.geofence = geofence;
        this.subtitle = subtitle;
        this.photo = photo;
        this.language = language;
        this.id = id;
        this.title = title;
        this.body = body;
        this.blob = blob;
        this.blobType = blobType;
        this.type = type;
        this.event = event;
        this.onClick = onClick;
    }

    /**
     * Builds a screen in code from four texts, in an order that differs from the constructor's
     * (title, subtitle, body, photo). Every other field is set to the empty string rather than
     * null, so getType(), getBlob() and the other getters return "" for such a screen.
     */
    public static InfoScreen create(String title, String subtitle, String body, String photo) {
        return new InfoScreen("", "", subtitle, photo, "", "", title, body, "", "", "", "", "");
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGeofence() {
        return geofence;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLanguage() {
        return language;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getBlob() {
        return blob;
    }

    public String getBlobType() {
        return blobType;
    }

    public String getType() {
        return type;
    }


    public String getEvent() {
        return event;
    }


    public String getOnClick() {
        return onClick;
    }


    /**
     * Named blob kinds; getBlobType() returns a raw string and nothing in this class converts it
     * to this enum.
     */
    public enum BlobType {
        LOTTIE,
        IMAGE
    }


    /**
     * Named event values; getEvent() returns the raw string and is never mapped to these here.
     */
    public enum Event {
        START_TRIP,
        UNLOCKING,
        ON_DEMAND,
        RULES
    }

    /**
     * Named screen types, kept apart from the raw string that getType() returns.
     */
    public enum ScreenType {
        AD,
        INFO,
        TEXT
    }
}
