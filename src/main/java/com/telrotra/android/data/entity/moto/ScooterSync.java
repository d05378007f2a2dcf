/*
 * Maps the JSON object under the key result to a Sync, read and replaced through getSync and
 * setSync.
 */
package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScooterSync {

    @SerializedName("result")
    @Expose
    private Sync sync;


    public Sync getSync() {
        return sync;
    }

    public void setSync(Sync sync) {
        this.sync = sync;
    }

}
