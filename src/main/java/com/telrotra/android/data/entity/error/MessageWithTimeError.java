/*
 * Immutable error body with a key, a message, an integer time, an integer skip price and a
 * currency, parsed through an AutoValue Gson adapter.
 */
package com.telrotra.android.data.entity.error;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class MessageWithTimeError {
    @SerializedName("message")
    public abstract String message();

    @SerializedName("key")
    public abstract String key();

    @SerializedName("time")
    public abstract int time();

    public abstract int skipPrice();

    public abstract String currency();

    public static TypeAdapter<MessageWithTimeError> typeAdapter(Gson gson) {
        return new AutoValue_MessageWithTimeError.GsonTypeAdapter(gson);
    }

    public static MessageWithTimeError create(String key, String message, int skipPrice, int time, String currency) {
        return new AutoValue_MessageWithTimeError(key, message, skipPrice, time, currency);
    }
}
