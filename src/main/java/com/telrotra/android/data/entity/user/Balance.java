/*
 * Holds balances in three currencies plus two token counts, filled by Gson from the keys named in
 * @SerializedName. It can return one currency's amount for a given lowercase code.
 */
package com.telrotra.android.data.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Balance {
    /**
     * These constants match the JSON keys and are the only codes getAmount recognises.
     */
    private static final String USD = "usd";
    private static final String EUR = "eur";
    private static final String RSD = "rsd";

    @SerializedName("rsd")
    @Expose
    private double rsd;

    @SerializedName("usd")
    @Expose
    private double usd;

    @SerializedName("eur")
    @Expose
    private double eur;

    @SerializedName("telrotraTokens")
    @Expose
    private float telrotraTokens;

    /**
     * The JSON key differs from the field name, so renaming the field does not change which key is
     * read.
     */
    @SerializedName("helbiz15Tokens")
    @Expose
    private float telrotra15Tokens;

    public float getTelrotra15Tokens() {
        return telrotra15Tokens;
    }

    public float getTelrotraTokens() {
        return telrotraTokens;
    }

    public double getEur() {
        return eur;
    }

    public double getUsd() {
        return usd;
    }

    public double getRsd() {
        return rsd;
    }

    /**
     * Matching is exact and case-sensitive. "usd" returns the USD balance, but "USD" or any other
     * unknown code falls back to EUR. A null currency throws a NullPointerException from the
     * string switch.
     */
    public double getAmount(String currency) {
        switch (currency){
            case EUR:
                return getEur();
            case USD:
                return getUsd();
            case RSD:
                return getRsd();
            default:
                return getEur();
        }
    }
}
