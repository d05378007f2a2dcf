/*
 * Gson-mapped token response. getToken returns the value bound to accessToken, and refreshToken is
 * returned as parsed. expires is read as a long and expiresIn as an int; both are 0 when their key
 * is absent.
 */
package com.telrotra.android.data.entity.user;

import com.google.gson.annotations.SerializedName;

public class UserToken {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("expires")
    private long expires;

    @SerializedName("expiresIn")
    private int expiresIn;

    @SerializedName("refreshToken")
    private String refreshToken;

    public long getExpires() {
        return expires;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }
}
