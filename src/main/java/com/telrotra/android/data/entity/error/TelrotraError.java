/*
 * Declares a value type with one error string, annotated with the JSON name "error", plus a
 * factory method and a method returning a Gson type adapter for it.
 */
package com.telrotra.android.data.entity.error;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class TelrotraError {


    public static TelrotraError create(String error){
        return new AutoValue_TelrotraError(error);
    }


    @SerializedName("error")
    abstract public String error();

    public static TypeAdapter<TelrotraError> typeAdapter(Gson gson){
        return new AutoValue_TelrotraError.GsonTypeAdapter(gson);
    }
}
