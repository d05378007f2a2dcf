/*
 * Holds a wallet's type and its "dynamic_last4" value as mapped by Gson, with a getter and a
 * setter for each.
 */
package com.telrotra.android.data.entity.subscription;

import com.google.gson.annotations.SerializedName;

public class Wallet {

    @SerializedName("dynamic_last4")
    private String dynamicLast4;
    @SerializedName("type")
    private String type;

    public void setDynamicLast4(String dynamicLast4) {
        this.dynamicLast4 = dynamicLast4;
    }

    public String getDynamicLast4() {
        return dynamicLast4;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
