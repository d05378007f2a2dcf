/*
 * Gson-mapped response with a status string and a temporary id. Each stays null when its key is
 * missing from the JSON.
 */
package com.telrotra.android.data.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("temporaryId")
    @Expose
    private String temporaryId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTemporaryId() {
        return temporaryId;
    }

    public void setTemporaryId(String temporaryId) {
        this.temporaryId = temporaryId;
    }

}
