/*
 * Immutable error body with a key and a message, read from and written to JSON under "key" and
 * "message" by an AutoValue-generated Gson adapter.
 */
package com.telrotra.android.data.entity.error;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class MessageError {
    @SerializedName("message")
    public abstract String message();

    @SerializedName("key")
    public abstract String key();

    /**
     * Needs the Gson instance so the adapter can look up adapters for its property types.
     */
    public static TypeAdapter<MessageError> typeAdapter(Gson gson) {
        return new AutoValue_MessageError.GsonTypeAdapter(gson);
    }

    public static MessageError create(String key, String message) {
        return new AutoValue_MessageError(key, message);
    }
}
