package com.telrotra.android.common.utils;

import com.telrotra.android.data.entity.country.CountryModel;

/**
 * Splits a phone number typed in international form ("+393331234567") into its calling code
 * and the rest, with the codes CountryModel knows.
 */
public final class CountryCodeUtils {

    private static final String INTERNATIONAL_PREFIX = "+";
    /**
     * Calling codes have one to three digits.
     */
    private static final int MAX_CODE_LENGTH = 3;

    private CountryCodeUtils() {
    }

    /**
     * Whether the number is written with its calling code, i.e. starts with "+".
     */
    public static boolean isCountryCodeInNumber(String phone) {
        return phone != null && phone.trim().startsWith(INTERNATIONAL_PREFIX);
    }

    /**
     * The calling code after the "+", digits only, for CountryModel.fromCode: "+393331234567"
     * gives "39", "+12025550123" gives "1". Calling codes are prefix free, so the first one that
     * CountryModel knows is the number's. When none is known, the first digits are returned as
     * they are and fromCode finds no country for them.
     */
    public static String getCountryCodeFromNumber(String phone) {
        String digits = phone.trim();
        if (digits.startsWith(INTERNATIONAL_PREFIX)) {
            digits = digits.substring(INTERNATIONAL_PREFIX.length());
        }
        int maxLength = Math.min(MAX_CODE_LENGTH, digits.length());
        for (int length = 1; length <= maxLength; length++) {
            String code = digits.substring(0, length);
            if (CountryModel.fromCode(code) != null) {
                return code;
            }
        }
        return digits.substring(0, maxLength);
    }
}
