package com.telrotra.android.common.utils;

import timber.log.Timber;

/**
 * Static log helpers. Lines go through Timber, so they are printed only where a tree is planted
 * (TelrotraApplication plants one at start). A caller object is logged under its simple class
 * name.
 */
public class LogUtils {

    private LogUtils() {
        //empty
    }

    public static void debugLog(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void debugLog(Object caller, String message) {
        debugLog(caller.getClass().getSimpleName(), message);
    }

    public static void errorLog(String tag, String message) {
        Timber.tag(tag).e(message);
    }

    public static void errorLog(Object caller, String message) {
        errorLog(caller.getClass().getSimpleName(), message);
    }
}
