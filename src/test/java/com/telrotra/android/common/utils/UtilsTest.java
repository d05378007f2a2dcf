package com.telrotra.android.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.telrotra.android.data.entity.country.CountryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The rules and formats of the static helpers in common.utils.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    private TimeZone timeZone;
    private Locale locale;

    @Before
    public void setUp() {
        timeZone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Rome"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(timeZone);
        Locale.setDefault(locale);
    }

    @Test
    public void isoDatesGoBothWays() throws ParseException {
        String iso = DateUtils.getDateTime(1614953220000L);
        assertEquals("2021-03-05T14:07:00.000Z", iso);
        assertEquals(1614953220L, DateUtils.getTimestamp(iso));
        assertEquals(1614953220L, DateUtils.getTimestamp("2021-03-05T14:07:00Z"));
        assertEquals(1614953220L, DateUtils.getTimestamp("2021-03-05T15:07:00+01:00"));
        assertEquals(1614953220L, DateUtils.getTimestamp("2021-03-05T14:07:00.000123Z"));

        DateUtils.DateTime dateTime = DateUtils.getDateTime(iso);
        // 14:07 UTC is 15:07 in Rome.
        assertEquals("Friday", dateTime.getDayName());
        assertEquals("March", dateTime.getMonthName());
        assertEquals(5, dateTime.getDay());
        assertEquals(15, dateTime.getHour());
        assertEquals(7, dateTime.getMin());

        assertNull(DateUtils.getDateTime((String) null));
        assertNull(DateUtils.getDateTime("yesterday"));
    }

    @Test(expected = ParseException.class)
    public void timestampOfNoDateThrows() throws ParseException {
        DateUtils.getTimestamp(null);
    }

    @Test
    public void durationsAndDays() {
        assertEquals("05", DateUtils.formatTime(5));
        assertEquals("121", DateUtils.formatTime(121));
        assertEquals("2 min", DateUtils.getOnlyMinutes(61));
        assertEquals("1 min", DateUtils.getOnlyMinutes(60));
        assertEquals("0 min", DateUtils.getOnlyMinutes(0));
        assertEquals(30, DateUtils.getDaysBetween(DateUtils.getDate(1617235200L).getTime(),
                DateUtils.getDate(1614643200L).getTime()));
        assertEquals("April 1, 2021", DateUtils.nextBillingDate(1617271200L));
    }

    @Test
    public void cardExpiry() {
        Calendar march2021 = Calendar.getInstance();
        march2021.set(2021, Calendar.MARCH, 15);
        assertEquals(2027, StripeDateUtils.convertTwoDigitYearToFour(27, march2021));
        assertEquals(2099, StripeDateUtils.convertTwoDigitYearToFour(99, march2021));
        Calendar may2095 = Calendar.getInstance();
        may2095.set(2095, Calendar.MAY, 1);
        assertEquals(2101, StripeDateUtils.convertTwoDigitYearToFour(1, may2095));

        assertTrue(StripeDateUtils.isExpiryDataValid(3, 2021, march2021));
        assertFalse(StripeDateUtils.isExpiryDataValid(2, 2021, march2021));
        assertTrue(StripeDateUtils.isExpiryDataValid(1, 2022, march2021));
        assertFalse(StripeDateUtils.isExpiryDataValid(13, 2022, march2021));
        assertFalse(StripeDateUtils.isExpiryDataValid(12, 2020, march2021));
    }

    @Test
    public void countryCodes() {
        assertTrue(CountryCodeUtils.isCountryCodeInNumber("+393331234567"));
        assertFalse(CountryCodeUtils.isCountryCodeInNumber("3331234567"));
        assertEquals("39", CountryCodeUtils.getCountryCodeFromNumber("+393331234567"));
        assertEquals(CountryModel.IT, CountryModel.fromCode(CountryCodeUtils.getCountryCodeFromNumber("+393331234567")));
        assertEquals("1", CountryCodeUtils.getCountryCodeFromNumber("+12025550123"));
        assertEquals("381", CountryCodeUtils.getCountryCodeFromNumber("+381641234567"));
        // No country has 999: fromCode then finds nothing.
        assertNull(CountryModel.fromCode(CountryCodeUtils.getCountryCodeFromNumber("+9991234")));
    }

    @Test
    public void inputRules() {
        assertTrue(VerificationUtils.isEmailValid("rider@example.com"));
        assertFalse(VerificationUtils.isEmailValid("rider@"));
        assertFalse(VerificationUtils.isEmailValid(""));
        assertTrue(VerificationUtils.isPasswordValid("12345678"));
        assertFalse(VerificationUtils.isPasswordValid("1234567"));
        assertTrue(VerificationUtils.isPhoneNumberValid("3331234567"));
        assertTrue(VerificationUtils.isPhoneNumberValid("+39 333 123 4567"));
        assertFalse(VerificationUtils.isPhoneNumberValid("call me"));
    }

    @Test
    public void distances() {
        assertEquals(1.53, ConverterUtils.mToKm(1530), 1e-9);
        assertEquals(1.0, ConverterUtils.mToMiles(1609.344), 1e-9);
        assertEquals("1.5 km", ConverterUtils.units(null, true, 1530f, 1));
        assertEquals("1.0 mi", ConverterUtils.units(null, false, 1609, 1));
    }

    @Test
    public void spansAndBundles() {
        StyleSpan bold = new StyleSpan(android.graphics.Typeface.BOLD);
        SpannableStringBuilder text = new SimpleSpanBuilder()
                .appendWithSpace("1.50", bold)
                .append(" /1min")
                .build();
        assertEquals("1.50  /1min", text.toString());
        assertEquals(0, text.getSpanStart(bold));
        assertEquals(4, text.getSpanEnd(bold));

        Bundle bundle = BundleBuilder.create().putString("trip_id", "t1").putBoolean("ride_paused", true).bundle();
        assertEquals("t1", bundle.getString("trip_id"));
        assertTrue(bundle.getBoolean("ride_paused"));
    }

    @Test
    public void imagesBecomeJpegBodies() throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(2000, 1000, android.graphics.Bitmap.Config.ARGB_8888);
        okhttp3.RequestBody body = ImageFetcher.createImageBodyAsObservable(bitmap).blockingFirst();
        assertEquals("image/jpeg", body.contentType().toString());
        assertTrue(body.contentLength() > 0);

        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
        okhttp3.RequestBody fromBase64 = ImageFetcher.createImageBodyAsObservable(
                android.util.Base64.encodeToString(jpeg, android.util.Base64.NO_WRAP)).blockingFirst();
        okio.Buffer buffer = new okio.Buffer();
        fromBase64.writeTo(buffer);
        assertEquals(okio.ByteString.of(jpeg), buffer.readByteString());
    }

    @Test
    public void serverKeysAreLookedUpAsStrings() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        assertEquals(context.getString(com.telrotra.android.R.string.warning),
                AppUtils.getStringResourceByName(context, "warning"));
        try {
            AppUtils.getStringResourceByName(context, "no_such_key_anywhere");
            org.junit.Assert.fail();
        } catch (android.content.res.Resources.NotFoundException expected) {
            // callers fall back to the server's message
        }
    }

    @Test
    public void profileUrlCarriesTheToken() {
        assertEquals("http://127.0.0.1:8080/user/avatar?x-access-token=abc",
                GlideUtils.getProfileUrl("abc", "http://127.0.0.1:8080/user/avatar"));
        assertNull(GlideUtils.getProfileUrl("abc", null));
    }
}
