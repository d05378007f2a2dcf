/*
 * Keeps the app language as a code in default shared preferences and turns it into a Locale.
 * changeLocale refreshes Lokalise translations, sets the Lokalise locale and saves the code.
 * loadLocale reads the code back through getLanguage and returns a Context whose configuration
 * uses it, also making it the JVM default. getPhoneLocale and getZendeskLocale instead read a
 * separate preferences file and fall back to the device default language.
 */
package com.telrotra.android.common.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import androidx.core.os.ConfigurationCompat;

import com.lokalise.sdk.Lokalise;

import java.util.Locale;

public class LokaliseManager {

    /**
     * Codes with an underscore carry a region after it ("en_CA", "es_419"); plain codes name the
     * language only.
     */
    public final static String LANGUAGE_ENGLISH_USA = "en";
    public final static String LANGUAGE_FRANCE = "fr";
    public final static String LANGUAGE_ENGLISH_CANADA = "en_CA";
    public final static String LANGUAGE_FRENCH_CANADA = "fr_CA";
    public final static String LANGUAGE_SPANISH = "es";
    public final static String LANGUAGE_PORTUGUESE = "pt_PT";
    public final static String SUPPORT_PORTUGUESE_CODE = "pt";
    public final static String LANGUAGE_GERMAN = "de";
    public final static String LANGUAGE_LATIN_AMERICA = "es_419";
    public final static String LANGUAGE_ITALIAN = "it";
    public final static String LANGUAGE_SERBIAN = "sr";
    public final static String LANGUAGE_ENGLISH_UK = "en_GB";
    public final static String SERVER_CODE_LATIN_AMERICA = "es_XL";
    private final static String LANGUAGE_KEY = "language_key";

    /**
     * Called to change locale
     *
     * @param appLanguage Language to be set
     */
    public static void changeLocale(Context context, String appLanguage) {
        Lokalise.updateTranslations();
        // Splits "fr_CA" into "fr" and "CA" for the two-argument setLocale; only the first two
        // parts are used, so a code with more underscores loses the rest.
        if (appLanguage.contains("_")) {
            String[] languageWithRegion = extractLanguageWithRegion(appLanguage);
            Lokalise.setLocale(languageWithRegion[0], languageWithRegion[1]);
        } else {
            Lokalise.setLocale(appLanguage);
        }
        // Saved after Lokalise is updated, so the next loadLocale reads this code.
        saveLanguage(context, appLanguage);
    }

    /**
     * Called to load saved locale
     */
    public static Context loadLocale(Context context) {
        String language = getLanguage(context);
        // new Locale lowercases its argument, so a saved "en_CA" becomes "en_ca".
        // createProperLocale then splits it and uppercases the region, giving language "en" and
        // region "CA".
        Locale locale = createProperLocale(new Locale(language).toString());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Returns a new Context rather than changing the given one, so only code that uses the
        // returned Context sees the locale; Locale.setDefault above changes the process default at
        // once.
        return context.createConfigurationContext(configuration);
    }

    public static String getLanguage(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String systemLang;
        try {
            // The fallback is the system's first locale, language only, so with nothing saved the
            // result never has a region; if reading it throws, "en" is used.
            systemLang = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
        } catch (Exception e) {
            systemLang = "en";
        }
        return prefs.getString(LANGUAGE_KEY, systemLang);
    }

    private static void saveLanguage(Context context, String appLanguage) {
        // commit writes synchronously, so the value is stored before changeLocale returns.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(LANGUAGE_KEY, appLanguage)
                .commit();
    }

    /**
     * Serbian in Latin script
     */
    private static Locale serbianLatinLocale() {
        return new Locale.Builder().setLanguage("sr").setRegion("RS").setScript("Latn").build();
    }

    public static Locale getPhoneLocale(Context context){
        SharedPreferences preferences = context.getSharedPreferences("telrotra_pref_file", Context.MODE_PRIVATE);
        String language = preferences.getString("telrotra_pref_primary_language", null);
        // A missing value, or one containing "{", is replaced by the device default language.
        if (language == null || language.contains("{")) {
            language = Locale.getDefault().getLanguage();
        }
        return new Locale(language);
    }

    public static Locale getZendeskLocale(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("telrotra_pref_file", Context.MODE_PRIVATE);
        String language = preferences.getString("telrotra_pref_primary_language", null);
        if (language == null || language.contains("{")) {
            language = Locale.getDefault().getLanguage();
        }
        // Exact, case-sensitive match on the stored code: "es_419" maps to "es" and "fr_CA" to
        // "fr", while any unlisted code such as "de" passes straight to new Locale.
        switch (language){
            case LANGUAGE_LATIN_AMERICA:
                return new Locale("es");
            case LANGUAGE_ENGLISH_USA:
            case LANGUAGE_ENGLISH_CANADA:
                return new Locale("en-US");
            case LANGUAGE_FRENCH_CANADA:
                return new Locale("fr");

            default:
                return new Locale(language);
        }

    }

    private static Locale createProperLocale(String language) {
        Locale locale;
        if (language.contains("_")) {
            String[] languageSplitted = extractLanguageWithRegion(language);
            // Uppercasing the region undoes the lowercasing done by new Locale in loadLocale, so
            // "en_ca" gives "CA" and "es_419" keeps "419".
            locale = new Locale(languageSplitted[0], languageSplitted[1].toUpperCase());
        } else {
            locale = new Locale(language);
        }
        return locale;

    }

    private static String[] extractLanguageWithRegion(String appLanguage) {
        return appLanguage.split("_");
    }
}
