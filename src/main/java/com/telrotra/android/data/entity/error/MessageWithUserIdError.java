/*
 * Immutable error body with a key, a message and a user id, mapped to "key", "message" and
 * "userId" in JSON by the AutoValue Gson adapter from typeAdapter.
 */
package com.telrotra.android.data.entity.error;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class MessageWithUserIdError {
    @SerializedName("message")
    public abstract String message();

    @SerializedName("key")
    public abstract String key();

    @SerializedName("userId")
    public abstract String userId();

    public static TypeAdapter<MessageWithUserIdError> typeAdapter(Gson gson) {
        return new AutoValue_MessageWithUserIdError.GsonTypeAdapter(gson);
    }

    /**
     * Builds an instance without parsing; arguments run key, message, userId.
     */
    public static MessageWithUserIdError create(String key, String message, String userId) {
        return new AutoValue_MessageWithUserIdError(key, message, userId);
    }
}
