package com.telrotra.android.data.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that hands the server a Stripe card token (or payment method id) to save as a card.
 */
public class StripeToken {

    @Expose
    @SerializedName("token")
    private String token;

    public StripeToken(String token) {
        this.token = token;
    }
}
