package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a trip rating: the stars given and the user's comment.
 */
public class RideSummary {

    @SerializedName("rating")
    @Expose
    private int rating;

    @SerializedName("comment")
    @Expose
    private String comment;

    public RideSummary(int rating, String comment) {
        this.rating = rating;
        this.comment = comment;
    }
}
