package com.telrotra.android.common.helpers.socialAccounts;

/**
 * The way an account was registered. name() is what the register flow preference stores, and its
 * lower-case form is the account type sent to the backend and to analytics (e.g. "facebook").
 * SKIP is the account created when the user skips registration.
 */
public enum SocialAccount {
    FACEBOOK,
    GOOGLE,
    SKIP
}
