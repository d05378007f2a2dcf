package com.telrotra.android.data.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Stripe payment intent the server opened for a ride or a debt: its status code (e.g.
 * "requires_action"), the client secret to confirm it with and the connected account it runs on.
 */
public class StopRideIntent implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("secret")
    private String secret;

    @Expose
    @SerializedName("stripeAccount")
    private String stripeAccount;

    public String getStatus() {
        return status;
    }

    public String getSecret() {
        return secret;
    }

    public String getStripeAccount() {
        return stripeAccount;
    }
}
