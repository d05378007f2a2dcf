/*
 * Four profile actions: verifying email or phone, adding payment or profile image.
 */
package com.telrotra.android.presentation.notificationHub;

public enum FeatureProfileAction {
    VERIFY_YOUR_EMAIL, VERIFY_YOUR_PHONE, ADD_PAYMENT, ADD_PROFILE_IMAGE
}
