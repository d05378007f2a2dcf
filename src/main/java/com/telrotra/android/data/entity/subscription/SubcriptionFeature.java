package com.telrotra.android.data.entity.subscription;

import androidx.annotation.DrawableRes;

/**
 * One benefit listed on the subscription screen: a title, a description and an icon.
 */
public class SubcriptionFeature {

    private final String title;
    private final String desc;
    @DrawableRes
    private final int image;

    public SubcriptionFeature(String title, String desc, @DrawableRes int image) {
        this.title = title;
        this.desc = desc;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    @DrawableRes
    public int getImage() {
        return image;
    }
}
