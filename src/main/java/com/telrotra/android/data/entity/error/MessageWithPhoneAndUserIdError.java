/*
 * Immutable error body carrying a key and a message plus a phone and a user id, each mapped to the
 * JSON field of the same name; AutoValue supplies the value class and its Gson adapter.
 */
package com.telrotra.android.data.entity.error;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class MessageWithPhoneAndUserIdError {
    @SerializedName("message")
    public abstract String message();

    @SerializedName("key")
    public abstract String key();

    @SerializedName("userId")
    public abstract String userId();

    @SerializedName("phone")
    public abstract String phone();

    public static TypeAdapter<MessageWithPhoneAndUserIdError> typeAdapter(Gson gson) {
        return new AutoValue_MessageWithPhoneAndUserIdError.GsonTypeAdapter(gson);
    }

    /**
     * Builds an instance without JSON; arguments go in key, message, phone, userId order.
     */
    public static MessageWithPhoneAndUserIdError create(String key, String message, String phone, String userId) {
        return new AutoValue_MessageWithPhoneAndUserIdError(key, message, phone, userId);
    }
}
