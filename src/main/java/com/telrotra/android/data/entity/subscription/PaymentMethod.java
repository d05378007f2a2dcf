/*
 * Gson-mapped payment method holding an id plus a nested Card and Wallet from the "id", "card" and
 * "wallet" keys; there are no setters, so the values come only from deserialization.
 */
package com.telrotra.android.data.entity.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentMethod implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("card")
    private Card card;
    @SerializedName("wallet")
    private Wallet wallet;

    public String getId() {
        return id;
    }

    public Card getCard() {
        return card;
    }
    public Wallet getWallet(){
        return wallet;
    }
}
