package com.telrotra.android.common.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * The input rules of the sign-up, log-in and phone screens. Each check takes the text as typed
 * and returns false for null or empty text.
 */
public final class VerificationUtils {

    /**
     * The shortest password accepted (the password_error text says it is too short).
     */
    private static final int MIN_PASSWORD_LENGTH = 8;

    private VerificationUtils() {
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isPasswordValid(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    /**
     * Digits with the usual separators (spaces, dashes, dots, brackets) and an optional leading
     * "+". Callers check the length themselves.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && Patterns.PHONE.matcher(phoneNumber).matches();
    }
}
