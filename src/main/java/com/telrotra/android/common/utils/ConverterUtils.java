package com.telrotra.android.common.utils;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Distances come from the backend and the location service in meters; these helpers turn them
 * into kilometers or miles.
 */
public final class ConverterUtils {

    private static final double METERS_PER_KILOMETER = 1000d;
    private static final double METERS_PER_MILE = 1609.344d;

    /**
     * Countries whose road distances are in miles.
     */
    private static final List<String> MILES_COUNTRIES = Arrays.asList("US", "GB", "LR", "MM");

    private ConverterUtils() {
    }

    public static double mToKm(double meters) {
        return meters / METERS_PER_KILOMETER;
    }

    public static double mToMiles(double meters) {
        return meters / METERS_PER_MILE;
    }

    /**
     * The distance in meters as kilometers or miles with the given number of decimals and the
     * unit, e.g. 1530 meters, metric, 1 decimal gives "1.5 km"; imperial gives "1.0 mi".
     * Locale.ENGLISH keeps '.' as the decimal separator, as elsewhere in the app.
     */
    public static String units(Context context, boolean metric, double meters, int decimals) {
        double value = metric ? mToKm(meters) : mToMiles(meters);
        String unit = metric ? "km" : "mi";
        return String.format(Locale.ENGLISH, "%." + Math.max(decimals, 0) + "f", value) + " " + unit;
    }

    /**
     * Whether the device's locale counts distances in kilometers; the default of the units
     * setting.
     */
    public static boolean usesMetricSystem(Context context) {
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        return locale == null || !MILES_COUNTRIES.contains(locale.getCountry().toUpperCase(Locale.ROOT));
    }
}
