/*
 * Holds one trip record as Gson parses it, with the wheel and the vehicle as nested objects, plus
 * the route points and a payment intent. Like PastTrip it extends BasePrice, answering
 * currencyName from currency and valueInCents from paidPrice. It is Serializable, so Java
 * serialization of a filled instance also needs its nested types to be Serializable.
 */
package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telrotra.android.data.entity.payment.BasePrice;
import com.telrotra.android.data.entity.payment.StopRideIntent;

import java.io.Serializable;
import java.util.List;

public class Result extends BasePrice implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Unlike the plain string in PastTrip, this key is parsed into a WheelId object.
     */
    @SerializedName("wheelId")
    @Expose
    private WheelId wheelId;
    @SerializedName("pickupTime")
    @Expose
    private String pickupTime;
    /**
     * Defaults to null rather than an empty list, so callers of getPoints must handle null when
     * the key is missing.
     */
    @Expose
    @SerializedName("points")
    private List<ScooterPoint> points = null;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("stripeChargeId")
    @Expose
    private String stripeChargeId;
    @SerializedName("paid")
    @Expose
    private boolean paid;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("__v")
    @Expose
    private int v;
    @SerializedName("returnTime")
    @Expose
    private String returnTime;
    @SerializedName("totalPrice")
    @Expose
    private float totalPrice;
    @SerializedName("hbzPrice")
    private float hbzPrice;
    /**
     * A primitive int here, so an absent key gives 0, and a fractional number in the JSON fails to
     * parse.
     */
    @SerializedName("calculatedPrice")
    @Expose
    private int calculatedPrice;
    @SerializedName("paidPrice")
    @Expose
    private Double paidPrice;
    /**
     * Read from the JSON key paymentIntent and returned by getStopRideIntent.
     */
    @Expose
    @SerializedName("paymentIntent")
    private StopRideIntent stopRideIntent;
    @SerializedName("vehicle")
    private Vehicle vehicle;
    @SerializedName("currency")
    private String currency;
    /**
     * A primitive, so it is false when the key is absent.
     */
    @SerializedName("locked")
    private boolean locked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public WheelId getWheelId() {
        return wheelId;
    }

    public void setWheelId(WheelId wheelid) {
        this.wheelId = wheelid;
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

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<ScooterPoint> getPoints() {
        return points;
    }

    public void setPoints(List<ScooterPoint> points) {
        this.points = points;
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

    public float getHbzPrice() {
        return hbzPrice;
    }

    public int getCalculatedPrice() {
        return calculatedPrice;
    }

    public Double getPaidPrice() {return paidPrice; }

    public StopRideIntent getStopRideIntent() {
        return stopRideIntent;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public String currencyName() {
        return currency;
    }

    /**
     * Reports only the paid amount. It is null when paidPrice is absent, even if calculatedPrice
     * or totalPrice is set.
     */
    @Override
    public Double valueInCents() {
        return paidPrice;
    }

}
