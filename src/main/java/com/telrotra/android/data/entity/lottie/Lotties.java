/*
 * Serializable wrapper around the list under the JSON key "lotties"; Java serialization of an
 * instance succeeds only if the list implementation and each LottieFile element are serializable
 * too.
 */
package com.telrotra.android.data.entity.lottie;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Lotties implements Serializable{

    @SerializedName("lotties")
    private List<LottieFile> lotties;

    public Lotties(List<LottieFile> lotties) {
        this.lotties = lotties;
    }

    public List<LottieFile> getLotties() {
        return lotties;
    }

    public void setLotties(List<LottieFile> lotties) {
        this.lotties = lotties;
    }
}
