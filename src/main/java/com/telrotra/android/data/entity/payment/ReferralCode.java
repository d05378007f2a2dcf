package com.telrotra.android.data.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A promo or referral code: the body that redeems one, and the answer that gives the user's own.
 */
public class ReferralCode {

    @Expose
    @SerializedName("code")
    private String code;

    public ReferralCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
