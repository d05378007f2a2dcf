/*
 * Resolves Gson type adapters for ten AutoValue models: the connected accounts, profile, QR code
 * and error types. It tests the requested raw type against each in a fixed order and returns the
 * adapter built by that type's static typeAdapter(Gson). Each call builds a new adapter, and Gson
 * keeps the result per type.
 */
package com.telrotra.android.common.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.telrotra.android.data.entity.error.MessageError;
import com.telrotra.android.data.entity.error.MessageWithPhoneAndUserIdError;
import com.telrotra.android.data.entity.error.MessageWithReasonError;
import com.telrotra.android.data.entity.error.MessageWithTimeError;
import com.telrotra.android.data.entity.error.MessageWithUrlError;
import com.telrotra.android.data.entity.error.MessageWithUserIdError;
import com.telrotra.android.data.entity.error.TelrotraError;
import com.telrotra.android.data.entity.moto.QRCode;
import com.telrotra.android.data.entity.user.ConnectedAccounts;
import com.telrotra.android.data.entity.user.ProfileInfo;

/**
 * Hands Gson the generated adapter of every AutoValue type that declares a static
 * typeAdapter(Gson). Any other type gets null, so Gson falls back to its other factories.
 */
public final class AutoValueGson_MyGsonTypeAdapterFactory extends MyGsonTypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only the raw class is compared, so a type's generic parameters play no part in the choice.
    Class<?> rawType = type.getRawType();
    // isAssignableFrom also matches the generated subclasses, so a value's own class resolves to
    // its abstract type's adapter when it is written.
    if (ConnectedAccounts.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ConnectedAccounts.typeAdapter(gson);
    } else if (MessageError.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageError.typeAdapter(gson);
    } else if (MessageWithPhoneAndUserIdError.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageWithPhoneAndUserIdError.typeAdapter(gson);
    } else if (MessageWithReasonError.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageWithReasonError.typeAdapter(gson);
    } else if (MessageWithTimeError.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageWithTimeError.typeAdapter(gson);
    } else if (MessageWithUrlError.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageWithUrlError.typeAdapter(gson);
    } else if (MessageWithUserIdError.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MessageWithUserIdError.typeAdapter(gson);
    } else if (ProfileInfo.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ProfileInfo.typeAdapter(gson);
    } else if (QRCode.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) QRCode.typeAdapter(gson);
    } else if (TelrotraError.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) TelrotraError.typeAdapter(gson);
    } else {
      // Plain types such as String or List reach this branch and are left to Gson's other
      // factories.
      return null;
    }
  }
}
