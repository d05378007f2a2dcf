package com.telrotra.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import com.telrotra.android.data.entity.country.CountryModel;

import java.util.Locale;

public final class AppUtils {

    /**
     * The blur works on a copy this many times smaller than the bitmap, which also softens it.
     */
    private static final int BLUR_DOWNSCALE = 8;
    private static final int BLUR_RADIUS = 3;
    private static final long BLUR_FADE_DURATION = 300L;

    private AppUtils() {
    }

    /**
     * The string resource whose name is key, e.g. a server error key with a translation of its own.
     * Throws Resources.NotFoundException when no string has that name, and NullPointerException
     * for a null key; callers fall back to the server's own text then.
     */
    public static String getStringResourceByName(Context context, String key) {
        if (key == null) {
            throw new NullPointerException("key is null");
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return context.getString(id);
    }

    /**
     * Whether a network is connected, as ConnectivityReceiver reports it.
     */
    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Shows the view with a blurred copy of the bitmap as its background, fading it in.
     */
    public static void blurViewWithFade(Context context, Bitmap bitmap, View view) {
        if (bitmap != null) {
            view.setBackground(new BitmapDrawable(context.getResources(), blur(bitmap)));
        }
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(BLUR_FADE_DURATION).start();
    }

    /**
     * The calling code, digits only (e.g. "39"), of the country of the SIM or, without one, of
     * the mobile network; empty when neither is known or the country is not in CountryModel.
     */
    public static String getCountryZipCode(Context context) {
        CountryModel countryModel = CountryModel.fromString(deviceCountry(context));
        return countryModel != null ? String.valueOf(countryModel.getCountryCode()) : "";
    }

    /**
     * The region code (e.g. "IT") the device's SIM or, without one, its mobile network gives as a
     * hint for the phone number's country; empty when neither is known.
     */
    public static String requestHint(Activity activity) {
        return deviceCountry(activity);
    }

    private static String deviceCountry(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        }
        String iso = telephonyManager.getSimCountryIso();
        if (iso == null || iso.isEmpty()) {
            iso = telephonyManager.getNetworkCountryIso();
        }
        return iso != null ? iso.toUpperCase(Locale.ROOT) : "";
    }

    private static Bitmap blur(Bitmap source) {
        int width = Math.max(1, source.getWidth() / BLUR_DOWNSCALE);
        int height = Math.max(1, source.getHeight() / BLUR_DOWNSCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // A horizontal then a vertical box pass, twice, comes close to a gaussian blur.
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, buffer, height, width, 1, width);
            boxBlur(buffer, pixels, width, height, width, 1);
        }
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages each pixel with BLUR_RADIUS neighbours on each side along one direction. lines is
     * the number of rows (or columns), length the pixels in each; step moves along a line and
     * lineStep from one line to the next.
     */
    private static void boxBlur(int[] in, int[] out, int lines, int length, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - BLUR_RADIUS); k <= Math.min(length - 1, i + BLUR_RADIUS); k++) {
                    int color = in[start + k * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                out[start + i * step] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
