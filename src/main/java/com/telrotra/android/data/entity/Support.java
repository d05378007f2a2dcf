package com.telrotra.android.data.entity;

import androidx.annotation.DrawableRes;

/**
 * One row of the support list: an icon, its already resolved name and the action code the
 * listener switches on.
 */
public class Support {

    @DrawableRes
    private final int image;
    private final String name;
    private final int action;

    public Support(@DrawableRes int image, String name, int action) {
        this.image = image;
        this.name = name;
        this.action = action;
    }

    @DrawableRes
    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getAction() {
        return action;
    }
}
