/*
 * Stand-in for com.lokalise.sdk.Lokalise of the Lokalise Android SDK, which is not served on Maven
 * Central and fetches translations over the air from the Lokalise service. Offline there is
 * nothing to update; setLocale switches the app's locale (the default Locale and the
 * configuration of the application's resources), so the bundled strings of that language are used.
 */
package com.lokalise.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public final class Lokalise {

  @Nullable private static Context applicationContext;

  private Lokalise() {
  }

  /** Fetches the latest translations from Lokalise: nothing to fetch offline. */
  public static void updateTranslations() {
  }

  public static void setLocale(@NonNull String language) {
    applyLocale(new Locale(language));
  }

  public static void setLocale(@NonNull String language, @NonNull String region) {
    applyLocale(new Locale(language, region));
  }

  static void attachApplicationContext(@NonNull Context context) {
    applicationContext = context;
  }

  @SuppressWarnings("deprecation")
  private static void applyLocale(Locale locale) {
    Locale.setDefault(locale);
    if (applicationContext == null) {
      return;
    }
    Resources resources = applicationContext.getResources();
    Configuration configuration = new Configuration(resources.getConfiguration());
    configuration.setLocale(locale);
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
  }
}
