/*
 * Stand-in for com.lokalise.sdk.LokaliseContextWrapper of the Lokalise Android SDK, which is not
 * served on Maven Central and fetches translations over the air from the Lokalise service. Offline
 * the strings are the ones bundled with the app, so the wrapped context is the base context's own
 * ContextWrapper. The application context is kept for Lokalise.setLocale.
 */
package com.lokalise.sdk;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

public class LokaliseContextWrapper extends ContextWrapper {

  private LokaliseContextWrapper(@NonNull Context base) {
    super(base);
  }

  @NonNull
  public static Context wrap(@NonNull Context newBase) {
    Lokalise.attachApplicationContext(newBase.getApplicationContext() != null
        ? newBase.getApplicationContext() : newBase);
    return new LokaliseContextWrapper(newBase);
  }
}
