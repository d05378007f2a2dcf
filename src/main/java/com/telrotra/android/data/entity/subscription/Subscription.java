/*
 * Models a subscription record deserialized by Gson: amount, currency, interval, status, period
 * timestamps, a nested payment intent, the default payment method and product metadata. The status
 * helpers compare the status string with fixed constants. formattedPrice builds display text from
 * the currency symbol and the amount in hundredths. isSelected has no SerializedName, starts false
 * and is changed only through setSelected.
 */
package com.telrotra.android.data.entity.subscription;

import com.google.gson.annotations.SerializedName;
import com.telrotra.android.common.utils.NumberUtils;
import com.telrotra.android.data.entity.payment.CurrencyModel;
import com.telrotra.android.data.entity.subscription.product.ProductMetaData;

import java.io.Serializable;

public class Subscription implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("interval")
    private String interval;
    @SerializedName("currency")
    private String currency;
    /**
     * formattedPrice treats this as hundredths of the currency unit, so 1999 is passed on as
     * 19.99.
     */
    @SerializedName("amount")
    private float amount;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("active")
    private boolean active;
    @SerializedName("status")
    private String status;
    @SerializedName("current_period_end")
    private long currentPeriodEnd;
    @SerializedName("current_period_start")
    private long currentPeriodStart;
    @SerializedName("created")
    private long created;
    @SerializedName("icon")
    private String icon;
    @SerializedName("cancel_at_period_end")
    private boolean cancelAtPeriodEnd;
    @SerializedName("payment_intent")
    private CardPaymentIntent paymentIntent;
    @SerializedName("default_payment_method")
    private PaymentMethod paymentMethod;
    @SerializedName("metadata")
    private ProductMetaData productMetaData;
    public static final String STATUS_UNPAID = "unpaid";
    public static final String STATUS_PAST_DUE = "past_due";
    private static final String STATUS_ACTIVE = "active";
    private static final String STATUS_CANCELED = "canceled";
    private boolean isSelected=false;

    public float getAmount() {
        return amount;
    }

    public boolean isActive() {
        return active;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCurrency() {
        return currency;
    }

    public String getInterval() {
        return interval;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public long getCreated() {
        return created;
    }

    public long getCurrentPeriodEnd() {
        return currentPeriodEnd;
    }

    public long getCurrentPeriodStart() {
        return currentPeriodStart;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isCancelAtPeriodEnd() {
        return cancelAtPeriodEnd;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public CardPaymentIntent getPaymentIntent() {
        return paymentIntent;
    }

    public boolean isSubscribed() {
        // Null-safe: a missing status counts as not subscribed, and only the exact lowercase
        // "active" matches.
        return status != null && status.equals(STATUS_ACTIVE);
    }

    public boolean isCanceled() {
        // True only when the status is still "active" and cancel_at_period_end is set; a status of
        // "canceled" returns false here.
        return status != null && status.equals(STATUS_ACTIVE) && cancelAtPeriodEnd;
    }

    /**
     * Joins the CurrencyModel symbol with the amount divided by 100, e.g. 499 hands 4.99 to
     * NumberUtils.tryInt, then trim drops any leading or trailing whitespace from the joined text.
     */
    public String formattedPrice() {
        return String.format("%s%s",
                CurrencyModel.symbol(getCurrency()),
                NumberUtils.tryInt(getAmount() / 100f))
                .trim();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ProductMetaData getMetadata() {
        return productMetaData;
    }
}
