package com.telrotra.android.data.entity.promo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The referral offer in the config: what a friend's first ride is worth, in cents of currency.
 */
public class Referral implements Serializable {

    @Expose
    @SerializedName("amount")
    private double amount;

    @Expose
    @SerializedName("currency")
    private String currency;

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
