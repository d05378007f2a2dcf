/*
 * Describes a named map region parsed by Gson. It carries a centre, an outline polygon, outer
 * bounds and blacklist polygons as raw coordinate lists, plus a geofence config and a currency. A
 * separate set of LatLng lists can be passed in through the full constructor instead of being
 * parsed. Equality and hashing depend only on the centre coordinates and the name.
 */
package com.telrotra.android.data.entity.moto;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Region implements Serializable{

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("displayName")
    private String displayName;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("center")
    private RegionCenter center;
    /**
     * Each inner list is one point given as numbers. blacklist below adds one more level: one list
     * of points for each blacklist polygon.
     */
    @Expose
    @SerializedName("polygon")
    private List<List<Double>> polygon = null;
    @Expose
    @SerializedName("bounds")
    private List<List<Double>> bounds = null;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("startTime")
    private String startTime;
    @Expose
    @SerializedName("endTime")
    private String endTime;
    @Expose
    @SerializedName("badge")
    private String badge;

    @SerializedName("blacklist")
    private List<List<List<Double>>> blacklist = null;
    @SerializedName("config")
    private GeofenceConfig geofenceConfig;
    @SerializedName("currency")
    private String currency;

    //Helper fields
    private List<LatLng> polygonBounds;
    /**
     * Like polygonBounds above, set only by the full constructor; the no-arg constructor leaves it
     * null.
     */
    private List<LatLng> outerBounds;
    private List<List<LatLng>> blacklistBounds;

    public Region() {

    }

    /**
     * Sets the LatLng lists but not polygon, bounds or blacklist, so getPolygonList, getBoundsList
     * and getBlacklist return null on a Region built here.
     */
    public Region(String name, String displayName, String image, RegionCenter center, String message, String startTime, String endTime, String badge, List<LatLng> polygonBounds, List<LatLng> outerBounds, List<List<LatLng>> blacklistBounds, GeofenceConfig geofenceConfig, String currency) {
        this.name = name;
        this.displayName = displayName;
        this.image = image;
        this.center = center;
        this.message = message;
        this.startTime = startTime;
        this.endTime = endTime;
        this.badge = badge;
        this.polygonBounds = polygonBounds;
        this.outerBounds = outerBounds;
        this.blacklistBounds = blacklistBounds;
        this.geofenceConfig = geofenceConfig;
        this.currency = currency;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RegionCenter getCenter() {
        return center;
    }

    public void setCenter(RegionCenter center) {
        this.center = center;
    }

    public List<List<Double>> getPolygonList() {
        return polygon;
    }

    public List<List<Double>> getBoundsList() {
        return bounds;
    }

    public List<List<List<Double>>> getBlacklist() {
        return blacklist;
    }

    public List<LatLng> getPolygonBounds() {
        return polygonBounds;
    }

    public List<LatLng> getOuterBounds() {
        return outerBounds;
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBadge() {
        return badge;
    }

    public List<List<LatLng>> getBlacklistBounds() {
        return blacklistBounds;
    }

    public GeofenceConfig getGeofenceConfig() {
        return geofenceConfig;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Two regions are equal when centre latitude, centre longitude and name match, whatever their
     * polygons or messages. For example, two instances with the same name and identical centre but
     * different blacklists compare equal. Both must have a non-null center, which is dereferenced
     * directly.
     */
    @Override
    public boolean equals(Object object) {
        boolean sameSame = false;

        if (object == this) {
            return true;
        }

        if (object instanceof Region) {
            Region region = (Region) object;
            sameSame = Objects.equals(center.getLat(), region.center.getLat()) &&
                    Objects.equals(center.getLon(), region.center.getLon()) &&
                    Objects.equals(name, region.name);
        }

        return sameSame;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Hashes the same three values that equals compares, so equal regions share a hash code and
     * can serve as HashMap or HashSet keys.
     */
    @Override
    public int hashCode() {
        return Objects.hash(center.getLat(), center.getLon(), name);
    }

}
