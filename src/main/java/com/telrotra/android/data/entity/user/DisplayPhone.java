/*
 * Pairs a country value with a mobile number; both are set only in the constructor and then read
 * through getters.
 */
package com.telrotra.android.data.entity.user;

public class DisplayPhone {
    private String country;
    private String mobile;

    public DisplayPhone(String country, String mobile) {
        this.country = country;
        this.mobile = mobile;
    }

    public String getCountry() {
        return country;
    }

    public String getMobile() {
        return mobile;
    }
}
