/*
 * Holds one shared vehicle shown on the map and turns its data into display text. Instances come
 * either from Gson, which reads the JSON keys named by the string constants, or from fromFeature,
 * which reads the same keys from a map Feature's properties and parses the nested pricing and
 * config with the shared APIService Gson. The formatting methods then build styled text for price,
 * range and type from the stored fields and Android resources, so they need a filled-in instance
 * and a Context. Equality and hashing compare a fixed subset of the fields.
 */
package com.telrotra.android.data.entity.moto;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telrotra.android.R;
import com.telrotra.android.common.utils.ConverterUtils;
import com.telrotra.android.common.utils.NumberUtils;
import com.telrotra.android.common.utils.SimpleSpanBuilder;
import com.telrotra.android.data.entity.payment.CurrencyModel;
import com.telrotra.android.data.entity.subscription.Subscription;
import com.telrotra.android.data.repository.remote.APIService;
import com.mapbox.geojson.Feature;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

public class Vehicle implements Serializable {
    /**
     * Each key names both a JSON field for Gson and a property in a map Feature, so renaming one
     * changes both the JSON field names and what fromFeature reads.
     */
    public static final String CURRENCY = "currency";
    public static final String ID = "id";
    public static final String LAT = "lat";
    public static final String LON = "lon";
    public static final String RANGE = "range";
    public static final String BATTERY = "batteryLevelInMiles";
    public static final String PRICING = "pricing";
    public static final String GEOFENCE = "geofence";
    public static final String VEHICLE_TYPE = "vehicleType";
    public static final String CONFIG = "config";
    public static final String BATTERY_IMAGE = "battery_image";
    public static final String SELECTED_IMAGE = "selectedImage";
    public static final String DESELECTED_IMAGE = "deselectedImage";
    public static final String PAUSED_IMAGE = "pausedImage";
    public static final String TYPE = "type";
    public static final String POWER = "power";
    public static final String SUB_TYPE = "subType";

    @Expose
    @SerializedName(ID)
    private String id;
    @Expose
    @SerializedName(LAT)
    private Double lat;
    @Expose
    @SerializedName(LON)
    private Double lon;
    @Expose
    @SerializedName(BATTERY)
    private Double batteryLevelInMiles;
    @Expose
    @SerializedName(PRICING)
    private Pricing pricing;
    @SerializedName(GEOFENCE)
    private String geofence;
    @SerializedName(VEHICLE_TYPE)
    private String vehicleType;
    /**
     * Set only by JSON deserialization; fromFeature does not read it, so it stays null there.
     */
    @SerializedName(SUB_TYPE)
    private String subType;
    @SerializedName(TYPE)
    private String type;
    @SerializedName(CONFIG)
    private VehicleConfig config;
    @Expose
    @SerializedName(POWER)
    private Double power;
    @Expose
    @SerializedName(RANGE)
    private Integer range;
    @SerializedName(CURRENCY)
    private String currency;

    public Vehicle() {
    }

    /**
     * Copies each property by key into a new instance. LAT, LON, BATTERY and POWER must hold
     * Double values, as the casts require, and RANGE must be present because intValue is called on
     * it directly. Pricing and config are nested JSON elements and are parsed separately with
     * Gson.
     */
    public static Vehicle fromFeature(Feature feature) {
        Vehicle vehicle = new Vehicle();
        vehicle.id = feature.getStringProperty(ID);
        vehicle.lat = (Double) feature.getNumberProperty(LAT);
        vehicle.lon = (Double) feature.getNumberProperty(LON);
        vehicle.batteryLevelInMiles = (Double) feature.getNumberProperty(BATTERY);
        vehicle.power = (Double) feature.getNumberProperty(POWER);
        vehicle.range = feature.getNumberProperty(RANGE).intValue();
        vehicle.pricing = APIService.Creator.gson.fromJson(feature.getProperty(PRICING), Pricing.class);
        vehicle.geofence = feature.getStringProperty(GEOFENCE);
        vehicle.vehicleType = feature.getStringProperty(VEHICLE_TYPE);
        vehicle.type = feature.getStringProperty(TYPE);
        vehicle.currency = feature.getStringProperty(CURRENCY);
        vehicle.config = APIService.Creator.gson.fromJson(feature.getProperty(CONFIG), VehicleConfig.class);
        return vehicle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public Double getBatteryLevelInMiles() {
        return batteryLevelInMiles;
    }

    public void setBatteryLevelInMiles(Double batteryLevelInMiles) {
        this.batteryLevelInMiles = batteryLevelInMiles;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public void setPricing(Pricing pricing) {
        this.pricing = pricing;
    }

    public String getGeofence() {
        return geofence;
    }

    public void setGeofence(String geofence) {
        this.geofence = geofence;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getSubType() {
        return this.subType;
    }

    public String getType() {
        return this.type;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getRange() {
        return range;
    }

    public VehicleConfig getConfig() {
        return config;
    }

    public Double getPower() {
        return power;
    }

    /**
     * Uses the same ten fields as equals, which keeps the two consistent; power, range and
     * currency take no part in either, so vehicles differing only in those compare equal.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, lat, lon, batteryLevelInMiles, pricing, geofence, vehicleType, subType, type, config);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Vehicle vehicle = (Vehicle) o;
        return Objects.equals(id, vehicle.id) &&
                Objects.equals(lat, vehicle.lat) &&
                Objects.equals(lon, vehicle.lon) &&
                Objects.equals(batteryLevelInMiles, vehicle.batteryLevelInMiles) &&
                Objects.equals(pricing, vehicle.pricing) &&
                Objects.equals(geofence, vehicle.geofence) &&
                Objects.equals(vehicleType, vehicle.vehicleType) &&
                Objects.equals(subType, vehicle.subType) &&
                Objects.equals(type, vehicle.type) &&
                Objects.equals(config, vehicle.config);
    }

    /**
     * Builds the pay-as-you-go line: bold unlock price, the unlock label, a plus sign, bold
     * per-minute price and a per-minute suffix, with the labels in the secondary text colour.
     * Pricing values are in hundredths, so a start of 150 and a minute of 25 become 1.5 and 0.25
     * before NumberUtils.twoDecimals formats them after the currency symbol. A null start or
     * minute counts as 0, but pricing itself must be set.
     */
    public SpannableStringBuilder getVehiclePrice(Context context) {
        SimpleSpanBuilder spanBuilder = new SimpleSpanBuilder();
        double pricingStart = (getPricing().getStart() == null) ? 0 : getPricing().getStart() / 100.0;
        double pricingMin = (getPricing().getMinute() == null) ? 0 : getPricing().getMinute() / 100.0;
        spanBuilder.appendWithSpace(CurrencyModel.symbol(getCurrency()) + NumberUtils.twoDecimals(pricingStart),
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.md_black_1000)), new StyleSpan(android.graphics.Typeface.BOLD));
        spanBuilder.appendWithSpace(context.getString(R.string.unlock), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorH3Text)));
        spanBuilder.appendWithSpace("+", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorH3Text)));
        spanBuilder.append(CurrencyModel.symbol(getCurrency()) + NumberUtils.twoDecimals(pricingMin), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.md_black_1000)), new StyleSpan(android.graphics.Typeface.BOLD));
        spanBuilder.append(" /1min", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorH3Text)));

        return spanBuilder.build();
    }

    /**
     * Subscriber variant: in place of the unlock price it shows the free-minutes string, filled
     * with the subscription metadata's minutes or with "30" when metadata is null, followed by the
     * per-minute price as in the other overload. All parts use the black colour, and both pricing
     * and subscription must be non-null.
     */
    public SpannableStringBuilder getVehiclePrice(Context context, Subscription subscription) {
        SimpleSpanBuilder spanBuilder = new SimpleSpanBuilder();
        double pricingMin = (getPricing().getMinute() == null) ? 0 : getPricing().getMinute() / 100.0;
        spanBuilder.appendWithSpace(context.getString(R.string.free_min, (subscription.getMetadata() != null) ? String.valueOf(subscription.getMetadata().getMinutes()) : "30"),
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.md_black_1000)), new StyleSpan(android.graphics.Typeface.BOLD));
        spanBuilder.appendWithSpace("+", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.md_black_1000)));
        spanBuilder.append(CurrencyModel.symbol(getCurrency()) + NumberUtils.twoDecimals(pricingMin), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.md_black_1000)), new StyleSpan(android.graphics.Typeface.BOLD));
        spanBuilder.append(" /1min", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.md_black_1000)));

        return spanBuilder.build();
    }

    public SpannableStringBuilder getVehicleRange(Context context, final boolean isMetric) {
        // Unboxing range throws if it is null, so a vehicle without a range cannot be formatted
        // here.
        final float dataRange = getRange();
        double range = isMetric ? ConverterUtils.mToKm(dataRange) : ConverterUtils.mToMiles(dataRange);
        final String unit = isMetric ? "km" : "mi";
        // Locale.ENGLISH fixes the dot as decimal separator regardless of device locale, and the
        // unit follows the number with no space, giving text such as 12.50km.
        String rangeString = String.format(Locale.ENGLISH, "%.2f", range) + unit;
        SimpleSpanBuilder spanBuilder = new SimpleSpanBuilder();
        spanBuilder.appendWithSpace(rangeString, new ForegroundColorSpan(ContextCompat.getColor(context, R.color.md_black_1000)), new StyleSpan(android.graphics.Typeface.BOLD));
        spanBuilder.append(context.getString(R.string.ride_range), new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorH3Text)));
        return spanBuilder.build();
    }

    /**
     * "BICYCLE" and "MOPED" have their own strings and every other value, including unknown ones,
     * falls back to the scooter string. A null vehicleType makes the string switch throw a
     * NullPointerException.
     */
    public String getVehicleTypeName(Context context) {
        switch (getVehicleType()) {
            case "BICYCLE":
                return context.getString(R.string.ebike);
            case "MOPED":
                return context.getString(R.string.emoped);
            default:
                return context.getString(R.string.escooter);
        }
    }
}
