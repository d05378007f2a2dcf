package com.telrotra.android.common.utils;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Dates travel as ISO 8601 strings in UTC, e.g. "2021-03-05T14:07:00.000Z" (the backend's
 * createdAt/returnTime/heartbeat and the trip start time kept in preferences), and as Unix
 * seconds (subscription periods). Dates shown to the user are in the device's time zone and
 * language.
 */
public final class DateUtils {

    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Tried in order when parsing; the forms without a zone are read as UTC.
     */
    private static final String[] ISO_PARSE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss"
    };

    private DateUtils() {
    }

    /**
     * The instant as an ISO 8601 string in UTC, the form getTimestamp and getDateTime(String)
     * read back.
     */
    public static String getDateTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(ISO_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /**
     * The parts of an ISO 8601 date in the device's time zone, or null when the text is null or
     * not a date.
     */
    @Nullable
    public static DateTime getDateTime(@Nullable String isoDate) {
        try {
            return new DateTime(parse(isoDate));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * An ISO 8601 date as Unix seconds.
     */
    public static long getTimestamp(@Nullable String isoDate) throws ParseException {
        return TimeUnit.MILLISECONDS.toSeconds(parse(isoDate).getTime());
    }

    /**
     * Unix seconds as a Date.
     */
    public static Date getDate(long unixSeconds) {
        return new Date(TimeUnit.SECONDS.toMillis(unixSeconds));
    }

    /**
     * Whole days between two instants in milliseconds, whichever comes first; e.g. the end of a
     * period and now gives the days left.
     */
    public static int getDaysBetween(long firstMillis, long secondMillis) {
        return (int) TimeUnit.MILLISECONDS.toDays(Math.abs(firstMillis - secondMillis));
    }

    /**
     * A date in Unix seconds as the device's long date, e.g. "March 5, 2021".
     */
    public static String nextBillingDate(long unixSeconds) {
        return DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(getDate(unixSeconds));
    }

    /**
     * A wait in seconds as whole minutes, rounded up so that a wait of 61 seconds reads
     * "2 min" and never "0 min".
     */
    public static String getOnlyMinutes(long seconds) {
        long minutes = (Math.max(seconds, 0) + 59) / 60;
        return minutes + " min";
    }

    /**
     * Two digits at least, for clock-style times: 5 gives "05", 12 gives "12".
     */
    public static String formatTime(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private static Date parse(@Nullable String isoDate) throws ParseException {
        if (isoDate == null) {
            throw new ParseException("No date", 0);
        }
        // Finer fractions than milliseconds ("…:00.123456Z") are cut to milliseconds.
        String text = isoDate.trim().replaceFirst("(\\.\\d{3})\\d+", "$1");
        for (String pattern : ISO_PARSE_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
                // next form
            }
        }
        throw new ParseException("Not an ISO 8601 date: " + isoDate, 0);
    }

    /**
     * The calendar parts of a date in the device's time zone; names in the device's language.
     */
    public static class DateTime {
        private final String dayName;
        private final String monthName;
        private final int day;
        private final int hour;
        private final int min;

        DateTime(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            dayName = new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
            monthName = new SimpleDateFormat("MMMM", Locale.getDefault()).format(date);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            min = calendar.get(Calendar.MINUTE);
        }

        /**
         * E.g. "Friday".
         */
        public String getDayName() {
            return dayName;
        }

        /**
         * E.g. "March".
         */
        public String getMonthName() {
            return monthName;
        }

        public int getDay() {
            return day;
        }

        /**
         * 0 to 23.
         */
        public int getHour() {
            return hour;
        }

        public int getMin() {
            return min;
        }
    }
}
