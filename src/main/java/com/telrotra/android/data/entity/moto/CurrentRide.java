/*
 * Ride record parsed from JSON by Gson, holding ids, timing, payment and status data, the vehicle,
 * its lock state and a nested payment intent. It extends BasePrice by supplying the currency from
 * "currency" and the amount from "paidPrice" through currencyName and valueInCents. Most fields
 * have setters, while the price, parking, intent, vehicle and lock fields can only be read. Status
 * is kept as a raw string, and the class declares two status constants for it.
 */
package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telrotra.android.data.entity.payment.BasePrice;
import com.telrotra.android.data.entity.payment.StopRideIntent;

import java.io.Serializable;

public class CurrentRide extends BasePrice implements Serializable {

    /**
     * getStatus returns the raw JSON value, so a status the server sends that is not one of these
     * matches neither constant.
     */
    public static final String STATUS_IN_PROGRESS = "IN_PROGRESS";
    public static final String STATUS_RESERVED = "RESERVED";

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("wheelId")
    private String wheelId;

    @Expose
    @SerializedName("renterId")
    private String renterId;

    @Expose
    @SerializedName("pickupTime")
    private String pickupTime;

    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    @Expose
    @SerializedName("stripeChargeId")
    private String stripeChargeId;

    @Expose
    @SerializedName("paid")
    private boolean paid;

    /**
     * Boxed Double, so it stays null when the JSON has no "paidPrice", and valueInCents passes
     * that null through.
     */
    @SerializedName("paidPrice")
    private Double paidPrice;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Read from the "__v" JSON key.
     */
    @Expose
    @SerializedName("__v")
    private int v;

    /**
     * The JSON "endReason" is exposed through getReason and setReason rather than through an
     * endReason accessor.
     */
    @Expose
    @SerializedName("endReason")
    private String endReason;

    /**
     * Primitive floats read 0 when their key is absent, unlike the nullable paidPrice.
     */
    @Expose
    @SerializedName("totalPrice")
    private float totalPrice;

    @SerializedName("hbzPrice")
    private float hbzPrice;

    @SerializedName("parkingStatus")
    private String parkingStatus;

    @Expose
    @SerializedName("paymentIntent")
    private StopRideIntent stopRideIntent;


    @SerializedName("vehicle")
    private Vehicle vehicle;


    @SerializedName("locked")
    private boolean locked;

    @SerializedName("currency")
    private String currency;


    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }


    public String getWheelId() {
        return wheelId;
    }


    public void setWheelId(String wheelId) {
        this.wheelId = wheelId;
    }


    public String getRenterId() {
        return renterId;
    }


    public void setRenterId(String renterId) {
        this.renterId = renterId;
    }


    public String getPickupTime() {
        return pickupTime;
    }


    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }


    public String getCreatedAt() {
        return createdAt;
    }


    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


    public String getStripeChargeId() {
        return stripeChargeId;
    }


    public void setStripeChargeId(String stripeChargeId) {
        this.stripeChargeId = stripeChargeId;
    }


    public boolean isPaid() {
        return paid;
    }


    public void setPaid(boolean paid) {
        this.paid = paid;
    }


    public String getStatus() {
        return status;
    }


    public void setStatus(String status) {
        this.status = status;
    }


    public int getV() {
        return v;
    }


    public void setV(int v) {
        this.v = v;
    }


    public String getReason() {
        return endReason;
    }


    public void setReason(String endReason) {
        this.endReason = endReason;
    }


    public float getTotalPrice() {
        return totalPrice;
    }

    public float getHbzPrice() {
        return hbzPrice;
    }

    public String getParkingStatus() {
        return parkingStatus;
    }

    public StopRideIntent getStopRideIntent() {
        return stopRideIntent;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Supplies BasePrice's currency from the "currency" JSON field, which has no setter here.
     */
    @Override
    public String currencyName() {
        return currency;
    }

    /**
     * Returns paidPrice as is, possibly null; no unit conversion happens here.
     */
    @Override
    public Double valueInCents() {
        return paidPrice;
    }
}
