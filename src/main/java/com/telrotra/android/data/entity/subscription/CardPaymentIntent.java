package com.telrotra.android.data.entity.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Stripe payment intent for a card charge (a subscription or a pause time skip): its status code,
 * the client secret to confirm it with and the connected account it runs on.
 */
public class CardPaymentIntent implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("clientSecret")
    private String clientSecret;

    @Expose
    @SerializedName("stripeAccount")
    private String stripeAccount;

    public String getStatus() {
        return status;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getStripeAccount() {
        return stripeAccount;
    }
}
