package com.telrotra.android.data.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A promo code the user holds: how often it was used out of its limit, what it is worth per use,
 * and either a description or the name of the user who gave it.
 */
public class PromoCode implements Serializable {

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("ownerName")
    private String ownerName;

    @Expose
    @SerializedName("timesUsed")
    private Integer timesUsed;

    @Expose
    @SerializedName("limit")
    private Integer limit;

    @Expose
    @SerializedName("value")
    private Value value;

    public String getDescription() {
        return description;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Integer getTimesUsed() {
        return timesUsed;
    }

    public Integer getLimit() {
        return limit;
    }

    public Value getValue() {
        return value;
    }

    /**
     * What a promo is worth per use: an amount in cents and its currency. Wallet packages name the
     * same thing for the free unlocks they add (BalanceChangesItem).
     */
    public static class Value extends BasePrice implements Serializable {

        @Expose
        @SerializedName("amount")
        private double amount;

        @Expose
        @SerializedName("currency")
        private String currency;

        public String getCurrency() {
            return currency;
        }

        /**
         * The amount in whole units: 150 cents give 1.5.
         */
        public double value() {
            return amount / 100;
        }

        @Override
        public String currencyName() {
            return currency;
        }

        @Override
        public Double valueInCents() {
            return amount;
        }
    }
}
