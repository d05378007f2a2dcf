/*
 * Immutable error body with a key, a message and a reason string, each bound to the JSON field of
 * the same name and parsed through the AutoValue Gson adapter returned by typeAdapter.
 */
package com.telrotra.android.data.entity.error;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class MessageWithReasonError {
    @SerializedName("message")
    public abstract String message();

    @SerializedName("key")
    public abstract String key();

    @SerializedName("reason")
    public abstract String reason();

    public static TypeAdapter<MessageWithReasonError> typeAdapter(Gson gson) {
        return new AutoValue_MessageWithReasonError.GsonTypeAdapter(gson);
    }

    /**
     * Builds an instance in code, with arguments in key, message, reason order.
     */
    public static MessageWithReasonError create(String key, String message, String reason) {
        return new AutoValue_MessageWithReasonError(key, message, reason);
    }
}
