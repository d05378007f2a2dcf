package com.telrotra.android.data.entity.payment;

import androidx.annotation.DrawableRes;

/**
 * One row of the list of ways to add money: a name, an icon and a description that may be empty.
 */
public class PaymentMethod {

    private final String name;
    @DrawableRes
    private final int imageRes;
    private final String description;

    public PaymentMethod(String name, @DrawableRes int imageRes, String description) {
        this.name = name;
        this.imageRes = imageRes;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    @DrawableRes
    public int getImageRes() {
        return imageRes;
    }

    public String getDescription() {
        return description;
    }
}
