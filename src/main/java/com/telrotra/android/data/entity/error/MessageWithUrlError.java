/*
 * Immutable error body holding a key, a message and a url, each under the JSON field of the same
 * name; typeAdapter supplies the AutoValue Gson adapter and create builds one in code.
 */
package com.telrotra.android.data.entity.error;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class MessageWithUrlError {
    @SerializedName("message")
    public abstract String message();

    @SerializedName("key")
    public abstract String key();

    @SerializedName("url")
    public abstract String url();

    public static TypeAdapter<MessageWithUrlError> typeAdapter(Gson gson) {
        return new AutoValue_MessageWithUrlError.GsonTypeAdapter(gson);
    }

    /**
     * Arguments go in key, message, url order.
     */
    public static MessageWithUrlError create(String key, String message, String url) {
        return new AutoValue_MessageWithUrlError(key, message, url);
    }
}
