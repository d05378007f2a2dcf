package com.telrotra.android.data.entity.lottie;

import com.google.gson.annotations.SerializedName;

/**
 * The server's current version of one animation. The id comes without the "lottie:" prefix that
 * the locally stored map keys carry.
 */
public class LottieVersion {

    @SerializedName("id")
    private String id;

    @SerializedName("version")
    private int version;

    public String getId() {
        return id;
    }

    public int getVersion() {
        return version;
    }
}
