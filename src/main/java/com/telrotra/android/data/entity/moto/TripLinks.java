package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paging links of the past trips list. Each ends in "page=<n>"; next is null on the last page.
 */
public class TripLinks {

    @SerializedName("next")
    @Expose
    private String next;

    @SerializedName("last")
    @Expose
    private String last;

    public String getNext() {
        return next;
    }

    public String getLast() {
        return last;
    }
}
