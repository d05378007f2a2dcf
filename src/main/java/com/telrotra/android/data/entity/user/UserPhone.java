package com.telrotra.android.data.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that sends a new verification code for a registration (named by its temporary id) to the
 * given phone number, which replaces the one given before.
 */
public class UserPhone {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("phone")
    @Expose
    private String phone;

    public UserPhone(String userId, String phone) {
        this.userId = userId;
        this.phone = phone;
    }
}
