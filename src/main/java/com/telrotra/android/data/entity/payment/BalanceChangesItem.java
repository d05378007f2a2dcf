package com.telrotra.android.data.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One extra a wallet package adds to the balance: amount free unlocks, each worth the promo value.
 * For example 3 unlocks with a promo of 1.5 are a bonus of 4.5. promo is null for an extra that is
 * no promo.
 */
public class BalanceChangesItem {

    @Expose
    @SerializedName("amount")
    private double amount;

    @Expose
    @SerializedName("promo")
    private PromoCode.Value promo;

    public double getAmount() {
        return amount;
    }

    public PromoCode.Value getPromo() {
        return promo;
    }
}
