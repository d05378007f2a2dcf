/*
 * Immutable AutoValue holder for one code string. create builds an instance, and typeAdapter hands
 * Gson the generated adapter, because the abstract class has no fields for Gson to reflect on.
 */
package com.telrotra.android.data.entity.moto;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

@AutoValue
public abstract class QRCode implements Parcelable {

    public abstract String code();

    public static TypeAdapter<QRCode> typeAdapter(Gson gson) {
        return new AutoValue_QRCode.GsonTypeAdapter(gson);
    }

    public static QRCode create(String code) {
        return new AutoValue_QRCode(code);
    }

}
