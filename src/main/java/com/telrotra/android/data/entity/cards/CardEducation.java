/*
 * Holds a fixed set of strings for one education card and returns them through the TypeEducation
 * accessors. getVideo is an extra value outside that contract, so code holding only a
 * TypeEducation reference must cast to reach it.
 */
package com.telrotra.android.data.entity.cards;

import com.telrotra.android.data.entity.cards.types.TypeEducation;

public class CardEducation extends TypeEducation {

    private String placeholder;
    private String title;
    private String subTitle;
    private String description;
    private String imageRes;
    private String video;

    /**
     * Arguments are stored as given, with no null checks, so any accessor may return null.
     */
    public CardEducation(String placeholder, String title, String subTitle, String description, String imageRes,
                         String video) {
        this.placeholder = placeholder;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.imageRes = imageRes;
        this.video = video;
    }

    @Override
    public String placeholder() {
        return placeholder;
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

    public String getVideo() {
        return video;
    }
}
