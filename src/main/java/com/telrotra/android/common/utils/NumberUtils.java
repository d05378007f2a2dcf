/*
 * Formats numbers as text: tryInt drops a zero fraction (3.0 gives "3", while 2.5 stays "2.5"),
 * and twoDecimals rounds to two places with a Locale.US dot, e.g. "3.14".
 */
package com.telrotra.android.common.utils;

import java.util.Locale;

public final class NumberUtils {

    public static String tryInt(double variable) {
        return variable % 1 != 0 ? String.valueOf(variable) : String.valueOf((int) variable);
    }

    public static String tryInt(float variable) {
        return variable % 1 != 0 ? String.valueOf(variable) : String.valueOf((int) variable);
    }

    public static String twoDecimals(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
