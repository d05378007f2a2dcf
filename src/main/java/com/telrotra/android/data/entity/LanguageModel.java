package com.telrotra.android.data.entity;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.telrotra.android.R;

/**
 * The languages the app can be switched to. The codes are the ones LokaliseManager stores (see
 * NavigationDrawerWithBottomTabsActivity.getPrimaryLanguage). The sorted list is kept in the
 * preferences as JSON, where Gson writes each constant by its name.
 */
public enum LanguageModel {
    LANGUAGE_ENGLISH_USA(R.string.language_english_usa, R.drawable.flag_us, "en"),
    LANGUAGE_ENGLISH_UK(R.string.language_english_uk, R.drawable.flag_gb, "en_GB"),
    LANGUAGE_ENGLISH_CANADA(R.string.language_english_canada, R.drawable.flag_ca, "en_CA"),
    LANGUAGE_FRENCH(R.string.language_french, R.drawable.flag_fr, "fr"),
    LANGUAGE_FRENCH_CANADA(R.string.language_french_canada, R.drawable.flag_ca, "fr_CA"),
    LANGUAGE_LATIN_AMERICA(R.string.language_latin_america, R.drawable.flag_mx, "es_419"),
    LANGUAGE_PORTUGUESE(R.string.language_portuguese, R.drawable.flag_pt, "pt_PT"),
    LANGUAGE_GERMAN(R.string.language_german, R.drawable.flag_de, "de"),
    LANGUAGE_SERBIAN(R.string.language_serbian, R.drawable.flag_rs, "sr"),
    LANGUAGE_SPANISH(R.string.language_spanish, R.drawable.flag_es, "es"),
    LANGUAGE_ITALIAN(R.string.language_italian, R.drawable.flag_it, "it");

    @StringRes
    private final int name;
    @DrawableRes
    private final int flagImage;
    private final String languageCode;

    LanguageModel(@StringRes int name, @DrawableRes int flagImage, String languageCode) {
        this.name = name;
        this.flagImage = flagImage;
        this.languageCode = languageCode;
    }

    @StringRes
    public int getName() {
        return name;
    }

    @DrawableRes
    public int getFlagImage() {
        return flagImage;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
