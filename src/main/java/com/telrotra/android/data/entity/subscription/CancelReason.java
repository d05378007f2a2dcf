package com.telrotra.android.data.entity.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a subscription cancellation: the reason picked and the user's own words.
 */
public class CancelReason {

    @Expose
    @SerializedName("reason")
    private String reason;

    @Expose
    @SerializedName("feedback")
    private String feedback;

    public CancelReason(String reason, String feedback) {
        this.reason = reason;
        this.feedback = feedback;
    }
}
