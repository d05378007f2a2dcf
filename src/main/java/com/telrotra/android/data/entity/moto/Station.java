/*
 * Describes a station, either parsed by Gson from JSON or rebuilt from a map Feature by
 * fromFeature. The same string constants name both the JSON keys and the Feature properties, so
 * fromFeature expects each property under these keys. The constants after ADDRESS name style
 * properties and are not read in this class.
 */
package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.SerializedName;
import com.telrotra.android.data.repository.remote.APIService;
import com.mapbox.geojson.Feature;

import java.io.Serializable;

public class Station implements Serializable {

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String TYPE = "type";
    public static final String PHOTO = "photo";
    public static final String VEHICLES = "vehicles";
    public static final String DESCRIPTION = "description";
    public static final String PHOTO_THUMBNAIL = "photo-thumbnail";
    public static final String PRICING = "pricing";
    public static final String DISABLED = "disabled";
    public static final String ADDRESS = "address";

    public static final String ANCHOR = "anchor";
    public static final String CIRCLE_COLOR = "circle-color";
    public static final String CIRCLE_STROKE_COLOR = "circle-stroke-color";
    public static final String VEHICLE_IMAGE = "vehicle-image";
    public static final String VEHICLE_IMAGE_SELECTED = "vehicle-image-selected";
    public static final String PARKING_IMAGE = "parking-image";
    public static final String PARKING_IMAGE_SELECTED = "parking-image-selected";

    @SerializedName(ID)
    private String id;
    @SerializedName(NAME)
    private String name;
    @SerializedName(TYPE)
    private String type;
    @SerializedName(PHOTO)
    private String photo;
    @SerializedName(VEHICLES)
    private int vehicles;
    @SerializedName(DESCRIPTION)
    private String description;
    @SerializedName(PHOTO_THUMBNAIL)
    private String photoThumbnail;
    /**
     * A nested tariff, parsed from the pricing object in JSON, or from the Feature's pricing
     * property in fromFeature.
     */
    @SerializedName(PRICING)
    private Pricing pricing;
    @SerializedName(DISABLED)
    private boolean disabled;
    @SerializedName(ADDRESS)
    private String address;

    /**
     * Not read by fromFeature, so on a station built there both stay 0.0 until setLat and setLon
     * are called.
     */
    private double lat;
    private double lon;

    /**
     * Copies each property by key. vehicles must be present as a number, because its Number is
     * unboxed with intValue. pricing goes through the shared Gson, which returns null for a null
     * element. disabled is false when the property is absent, rather than failing.
     */
    public static Station fromFeature(Feature feature) {
        Station station = new Station();
        station.id = feature.getStringProperty(ID);
        station.name = feature.getStringProperty(NAME);
        station.type = feature.getStringProperty(TYPE);
        station.photo = feature.getStringProperty(PHOTO);
        station.vehicles = feature.getNumberProperty(VEHICLES).intValue();
        station.description = feature.getStringProperty(DESCRIPTION);
        station.photoThumbnail = feature.getStringProperty(PHOTO_THUMBNAIL);
        station.pricing = APIService.Creator.gson.fromJson(feature.getProperty(PRICING), Pricing.class);
        station.disabled = feature.hasProperty(DISABLED) && feature.getBooleanProperty(DISABLED);
        station.address = feature.getStringProperty(ADDRESS);
        return station;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getPhoto() {
        return photo;
    }

    public int getVehicles() {
        return vehicles;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotoThumbnail() {
        return photoThumbnail;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

}
