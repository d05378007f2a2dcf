package com.telrotra.android.data.entity.lottie;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One Lottie animation. Files fetched from the server carry the animation JSON in data; files
 * bundled in the assets carry none and are marked local, their data being read from
 * "lotties/<version>-<name>.json". The whole map is stored as JSON in the preferences, so local
 * survives a round trip; it stays null for entries that never had it set.
 */
public class LottieFile {

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("version")
    private int version;

    @SerializedName("data")
    private JsonObject data;

    @SerializedName("local")
    private Boolean local;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The animation itself; its toString() is the JSON text Lottie parses.
     */
    public JsonObject getData() {
        return data;
    }

    public Boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
