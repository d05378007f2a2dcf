package com.telrotra.android.common.utils;

import java.util.Calendar;

/**
 * Card expiry dates as typed in the "MM/YY" field.
 */
public final class StripeDateUtils {

    private StripeDateUtils() {
    }

    /**
     * A two-digit year in the current century, e.g. 27 gives 2027, unless that lies more than 20
     * years back: then it is in the next century. A year already written with more digits is
     * returned as it is.
     */
    public static int convertTwoDigitYearToFour(int inputYear) {
        if (inputYear < 0 || inputYear > 99) {
            return inputYear;
        }
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int year = currentYear / 100 * 100 + inputYear;
        // Expiry dates lie ahead, so near the end of a century "01" means the next one.
        if (year < currentYear - 20) {
            year += 100;
        }
        return year;
    }

    /**
     * Whether a card expiring at the end of month/year (month 1 to 12, four-digit year) is still
     * valid now: this month or later.
     */
    public static boolean isExpiryDataValid(int expiryMonth, int expiryYear) {
        if (expiryMonth < 1 || expiryMonth > 12 || expiryYear < 0) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        if (expiryYear != currentYear) {
            return expiryYear > currentYear;
        }
        // Calendar months count from 0.
        return expiryMonth >= now.get(Calendar.MONTH) + 1;
    }
}
