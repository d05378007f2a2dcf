/*
 * Carries a payment's id, client secret, status and account string, set through the constructor or
 * by Gson. Only client_secret is mapped from a renamed JSON key.
 */
package com.telrotra.android.data.entity.subscription.product;

import com.google.gson.annotations.SerializedName;

public class ProductPaymentData {

    private String id;
    @SerializedName("client_secret")
    private String clientSecret;
    private String status;
    private String stripeAccount;

    public ProductPaymentData(String id, String clientSecret, String status, String stripeAccount) {
        this.id = id;
        this.clientSecret = clientSecret;
        this.status = status;
        this.stripeAccount = stripeAccount;
    }

    public String getId() {
        return id;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getStatus() {
        return status;
    }

    public String getStripeAccount() {
        return stripeAccount;
    }

    public boolean isSuccessful(){
        // Null-safe: "succeeded" and "SUCCEEDED" both give true, while a null status or
        // "requires_action" gives false.
        return status != null && status.equalsIgnoreCase(Status.SUCCEEDED.name());
    }

    public enum Status {
        REQUIRES_ACTION, REQUIRES_CONFIRMATION, SUCCEEDED
    }
}
