/*
 * Holds one finished trip as Gson parses it from JSON, each field bound to a key by
 * @SerializedName. It extends BasePrice and answers its two hooks, currencyName and valueInCents,
 * from the currency and paidPrice fields, so shared price code reads the paid amount in that
 * currency. The fields are plain mutable state with no checks. Those from hbzPrice down have
 * getters only, so they are filled only by Gson or reflection.
 */
package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telrotra.android.data.entity.payment.BasePrice;

public class PastTrip extends BasePrice {

    /**
     * Bound to the JSON key _id. The other fields keep their key's own name, except v, which reads
     * __v.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("wheelId")
    @Expose
    private String wheelId;
    @SerializedName("renterId")
    @Expose
    private String renterId;
    @SerializedName("pickupTime")
    @Expose
    private String pickupTime;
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
    /**
     * A primitive float, so a missing key leaves 0 rather than null. calculatedPrice and paidPrice
     * below are boxed and stay null when absent.
     */
    @SerializedName("totalPrice")
    @Expose
    private float totalPrice;
    @SerializedName("hbzPrice")
    private float hbzPrice;
    @SerializedName("routeImage")
    private String routeImage;
    @SerializedName("calculatedPrice")
    private Double calculatedPrice;
    @SerializedName("paidPrice")
    private Double paidPrice;
    @SerializedName("code")
    private String code;
    @SerializedName("invoicePdf")
    private String invoicePdf;
    @SerializedName("invoiceUrl")
    private String invoiceUrl;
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

    public float getHbzPrice() {
        return hbzPrice;
    }

    public String getRouteImage() {
        return routeImage;
    }

    public Double getCalculatedPrice() {
        return calculatedPrice;
    }

    public Double getPaidPrice() {
        return paidPrice;
    }

    public String getCode() {
        return code;
    }

    public String getInvoicePdf() {
        return invoicePdf;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    /**
     * Returns the raw currency string from the JSON; getCurrency returns the same field.
     */
    @Override
    public String currencyName() {
        return currency;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Reports paidPrice as the amount, not totalPrice or calculatedPrice. It is null when the JSON
     * had no paidPrice key, so a caller can get null here.
     */
    @Override
    public Double valueInCents() {
        return paidPrice;
    }
}
