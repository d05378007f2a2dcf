/*
 * Exposes a Gson TypeAdapterFactory: create() returns a new AutoValueGson_MyGsonTypeAdapterFactory
 * for registering on a Gson builder.
 */
package com.telrotra.android.common.utils;

import com.google.gson.TypeAdapterFactory;
import com.ryanharter.auto.value.gson.GsonTypeAdapterFactory;

@GsonTypeAdapterFactory
public abstract class MyGsonTypeAdapterFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new AutoValueGson_MyGsonTypeAdapterFactory();
    }

}
