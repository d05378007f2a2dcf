package com.telrotra.android.data.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to a Tinaba top-up: the code the user pays with in the Tinaba app.
 */
public class TinabaModel {

    @Expose
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
