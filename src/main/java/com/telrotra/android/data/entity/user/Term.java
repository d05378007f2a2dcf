package com.telrotra.android.data.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A region's terms of service: their id (sent back when the user agrees), the terms page and the
 * privacy policy page.
 */
public class Term {

    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("privacyUrl")
    @Expose
    private String privacyUrl;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }
}
