/*
 * Education card variant that carries a blob string in place of a placeholder and a video. It
 * fulfils TypeEducation with the stored strings, and its placeholder is always null.
 */
package com.telrotra.android.data.entity.cards;

import com.telrotra.android.data.entity.cards.types.TypeEducation;

public class DynamicCardEducation extends TypeEducation {

    private String blob;
    private String title;
    private String subTitle;
    private String description;
    private String imageRes;

    public DynamicCardEducation(String blob, String title, String subTitle, String description, String imageRes) {
        this.blob = blob;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.imageRes = imageRes;
    }

    public String getBlob() {
        return blob;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String subTitle() {
        return subTitle;
    }

    @Override
    public String description() {
        return description;
    }
    @Override
    public String imageRes() {
        return imageRes;
    }

    /**
     * Always null, so code reading TypeEducation.placeholder must handle a missing value for this
     * type.
     */
    @Override
    public String placeholder() {
        return null;
    }

}
