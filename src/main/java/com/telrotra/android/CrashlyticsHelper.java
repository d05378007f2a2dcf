package com.telrotra.android;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Static access to Crashlytics. It needs the default FirebaseApp, which TelrotraApplication
 * initialises at start.
 */
public class CrashlyticsHelper {

    private CrashlyticsHelper() {
        //empty
    }

    /**
     * Tags later crash reports with the signed-in user's email as the user identifier.
     */
    public static void setUserEmail(String email) {
        FirebaseCrashlytics.getInstance().setUserId(email);
    }
}
