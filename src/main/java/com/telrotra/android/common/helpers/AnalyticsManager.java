/*
 * Holds analytics event names as string constants and builds a table that turns a screen
 * identifier into the screen-view event it should report. The constructor fills one HashMap from
 * two kinds of key: simple class names of activities and fragments, and fixed layout tags such as
 * "LOGIN_LAYOUT". Both lookup methods read that same map, so either one resolves any key, and a
 * name with no entry gives null. The map is filled only in the constructor, so every instance
 * answers the same way. Callers such as ChatManager pass on the string values, not the constant
 * names, as event names.
 */
package com.telrotra.android.common.helpers;

import com.telrotra.android.presentation.moto.FreeRideFragment;
import com.telrotra.android.presentation.moto.MotoCodeFragment;
import com.telrotra.android.presentation.moto.MotoHomeFragment;
import com.telrotra.android.presentation.moto.MotoQRScannerFragment;
import com.telrotra.android.presentation.moto.MotoVerifyActivity;
import com.telrotra.android.presentation.moto.PastTripsFragment;
import com.telrotra.android.presentation.moto.RideSummaryActivity;
import com.telrotra.android.presentation.notificationHub.NotificationHubActivity;
import com.telrotra.android.presentation.payment.AddPromoCodeDialogActivity;
import com.telrotra.android.presentation.payment.PaymentAddCardFragment;
import com.telrotra.android.presentation.payment.PaymentMethodsFragment;
import com.telrotra.android.presentation.payment.PaymentSummaryFragment;
import com.telrotra.android.presentation.payment.PaymentTopUpFragment;
import com.telrotra.android.presentation.registration.CountryCodeActivity;
import com.telrotra.android.presentation.registration.RegisterActivity;
import com.telrotra.android.presentation.report.ReportIssueActivity;
import com.telrotra.android.presentation.report.ReportSubmittedActivity;
import com.telrotra.android.presentation.settings.LanguageActivity;
import com.telrotra.android.presentation.settings.SettingsActivity;
import com.telrotra.android.presentation.settings.SupportActivity;
import com.telrotra.android.presentation.settings.WebTermsActivity;
import com.telrotra.android.presentation.settings.feedback.SendFeedbackFragment;
import com.telrotra.android.presentation.settings.services.UnsubscribeFragment;
import com.telrotra.android.presentation.subscription.SubscribeFragment;

import java.util.HashMap;

/**
 * Maps activity, fragment and layout names to the analytics event of the screen opened.
 */
public class AnalyticsManager {
    // -----------------------------------------------------------------------------------
    // Events
    // -----------------------------------------------------------------------------------
    public static final String LOGIN_REGISTER_SCREEN = "Login Register Screen";
    /**
     * The string value is what a caller hands on as the event name, so editing the text, even only
     * its case, yields a different event while the constant name stays the same.
     */
    public static final String LOGIN_SCREEN = "Login Screen";
    public static final String FORGET_PASSWORD_SCREEN = "Forget Password Screen";
    public static final String ENTER_EMAIL_SCREEN = "Enter Email Screen";
    public static final String ENTER_PASSWORD_SCREEN = "Enter Password Screen";
    public static final String ENTER_PHONE_SCREEN = "Enter Phone Screen";
    public static final String COUNTRY_PICKER_SCREEN = "Country Picker Screen";
    public static final String ENTER_VERIFICATION_CODE_SCREEN = "Enter Verification Code Screen";
    public static final String TERMS_AND_CONDITIONS_SCREEN = "Terms And Conditions Screen";
    /**
     * Name and value differ here: the constant reads WALLET_UPDATED but the text is "Wallet Filled
     * Up", so searching event data for the constant's wording will not find it.
     */
    public static final String WALLET_UPDATED = "Wallet Filled Up";
    public static final String WALLET_ADDRESS_COPIED = "Wallet address copied";
    public static final String UNLIMITED_PAUSE_TIME_SKIPPED = "Unlimited Pause Time Skipped";
    public static final String REGISTRATION_PHONE_TYPED = "Registration Phone Typed";
    public static final String REGISTRATION_VERIFICATION_CODE_ENTERED = "Registration Verification Code Entered";

    /**
     * From here down to NO_RED_ZONES, 20 of the 25 values appear in nameMap, where the constructor
     * pairs each with the screen class or layout tag that reports it; the other five are never
     * returned by either lookup method.
     */
    public static final String MAP_SCREEN = "Map Screen";
    public static final String SCAN_QR_CODE_SCREEN = "Scan QR Code Screen";
    public static final String ENTER_CODE_SCREEN = "Enter Code Screen";
    public static final String VERIFY_PARKING_SCREEN = "Verify Parking Screen";
    /**
     * Mapped from FreeRideFragment in the constructor; the text is "Share Free Ride Screen", which
     * differs from the constant name.
     */
    public static final String FREE_RIDE_SCREEN = "Share Free Ride Screen";
    public static final String CARDS_LIST_SCREEN = "Cards List Screen";
    public static final String ADD_CREDIT_CARD_SCREEN = "Add Credit Card Screen";
    public static final String ADD_HBZ_SCREEN = "Add HBZ Alert Screen";
    public static final String ADD_PROMO_CODE_SCREEN = "Add Promo Code Screen";
    public static final String PAST_TRIPS_SCREEN = "Past Trips Screen";
    public static final String SETTINGS_SCREEN = "Settings Screen";
    public static final String LANGUAGE_SCREEN = "Language Screen";
    public static final String SUBMIT_REVIEW_SCREEN = "Submit Review Screen";
    public static final String TOP_UP_SCREEN = "Top Up Screen";
    public static final String WALLET_CHECKOUT_SCREEN = "Wallet Checkout Screen";
    public static final String SUPPORT_SCREEN = "Support Screen";
    public static final String WALLET_DEPOSIT_SCREEN = "Wallet Deposit Screen";
    /**
     * The text reads "Unlimited Screen", not "Subscribe"; SubscribeFragment reports it through
     * nameMap, and SUBSCRIBE_CHECKOUT below uses the same "Unlimited" wording.
     */
    public static final String SUBSCRIBE_SCREEN = "Unlimited Screen";
    /**
     * The lower-case "screen" here and in NOTIFICATION_HUB_SCREEN is part of the value; changing
     * it to match the other screen names would change the event text.
     */
    public static final String UNSUBSCRIBE_SCREEN = "Unsubscribe screen";
    public static final String REPORT_ISSUE = "Report Issue Screen";
    public static final String REPORT_ISSUE_SUCCESS = "Report Issue Success Screen";
    public static final String NOTIFICATION_HUB_SCREEN = "Notification hub screen";
    public static final String TELROTRA_MOBILITA = "Telrotra Mobilita";
    public static final String DEBT_WARNING_SCREEN = "Debt Warning Screen";
    public static final String NO_RED_ZONES = "No Red Zones";

    // Info
    public static final String INVALID_USER = "User Not Authorized";
    public static final String APP_SUPPORT = "App Support";
    /**
     * ChatManager.openChat passes this to trackMixpanelEvent, with a null second argument, each
     * time chat is opened and before the messaging screen is shown.
     */
    public static final String APP_CHAT = "App Chat";
    public static final String APP_RATED = "Application Rated";
    public static final String SKIP_LOGIN = "Skip Login";
    public static final String SOCIAL_LOGIN = "Social Login";
    public static final String FAILED_STRIPE_CREATION_TOKEN = "Failed Stripe Creation Token";

    // Start Ride
    public static final String PAUSE_RIDE = "Pause Ride";
    /**
     * Ride events mostly come as an action and its failure, such as PAUSE_RIDE with PAUSE_FAILED
     * and RESUME_RIDE with RESUME_FAILED; none of this group is a value in nameMap, so neither
     * lookup method returns them.
     */
    public static final String PAUSE_FAILED = "Pause failed";
    public static final String RESUME_RIDE = "Resume Ride";
    public static final String RESUME_FAILED = "Resume failed";
    public static final String START_RIDE = "Start Ride";
    public static final String START_RIDE_FAILED = "Start Ride Failed";
    public static final String RIDE_START_FROM_RESERVATION = "Ride start from reservation";
    public static final String END_RIDE = "End Ride";
    public static final String MAP_ERROR = "Map Error";
    public static final String RESERVED_VEHICLE = "Reserved Vehicle";
    public static final String RESERVE_VEHICLE_FAILED = "Reserve Vehicle Failed";
    public static final String SYNC_ERROR = "Sync Error";
    public static final String VEHICLE_CLICKED = "Vehicle clicked";
    public static final String RINGED_VEHICLE = "Ringed vehicle";
    public static final String RING_CLICKED = "Ring clicked";
    public static final String PARKING_PHOTO = "Parking Photo";
    /**
     * SYNC_FAILED and SYNC_ERROR above are two distinct strings, "Vehicle sync failed" and "Sync
     * Error", so they count as separate events.
     */
    public static final String SYNC_FAILED = "Vehicle sync failed";

    // End Ride
    public static final String END_RIDE_SUCCESS = "End Ride Success";
    public static final String END_RIDE_FAIL = "End Ride Fail";
    public static final String RIDE_DURATION = "Ride Duration";

    // Feedback
    public static final String FEEDBACK = "Feedback";
    public static final String REVIEW_SUBMITTED = "Review Submitted";

    // Payment
    public static final String PAY_WITH_DEBIT_CARD_SCREEN = "Pay With Debit Card Screen";

    // Gift Codes
    public static final String FREE_RIDE_CODE_SHARED = "Free Ride Code Shared";

    // Promo Code
    public static final String PROMO_CODE_ADDED = "Promo Code Added";

    // Subscription
    public static final String SUBSCRIBE_CHECKOUT = "Unlimited Checkout";
    public static final String SUBSCRIPTION_PURCHASED = "Subscription Purchased";
    /**
     * SUBSCRIPTION_SUCCESS and SUBSCRIPTION_FAIL form the outcome pair; their values say "signup",
     * wording the constant names do not carry.
     */
    public static final String SUBSCRIPTION_SUCCESS = "Subscription signup Success";
    public static final String SUBSCRIPTION_FAIL = "Subscription signup Failed";
    public static final String UNSUBSCRIBE_SUCCESS = "Unsubscribed";
    public static final String UNSUBSCRIBE_ABORTED = "Unsubscribe aborted";

    // My Telrotra
    public static final String MY_TELROTRA_SUCCESSFULLY_PAIRED = "My Telrotra Successfully Paired";
    public static final String MY_TELROTRA_PAIRING_FAILED = "My Telrotra Pairing Failed";
    public static final String MY_TELROTRA_LOCK = "My Telrotra Lock";
    public static final String MY_TELROTRA_LOCK_FAILED = "My Telrotra Lock Failed";
    public static final String MY_TELROTRA_UNLOCK = "My Telrotra Unlock";
    public static final String MY_TELROTRA_UNLOCK_FAILED = "My Telrotra Unlock Failed";
    public static final String MY_TELROTRA_SHOP_OPEN = "My Telrotra Shop Open";
    public static final String MY_TELROTRA_CONNECT_VEHICLE = "My Telrotra Connect Vehicle";


    //Scan QR Code External
    public static final String MIMOTO_DEEPLINK_VALID = "Mimoto Deeplink Valid";
    public static final String MIMOTO_DEEPLINK_INVALID = "Mimoto Deeplink Invalid";

    // ID Verification
    public static final String ID_VERIFICATION_SUCCESS = "ID Verification Success";
    public static final String ID_VERIFICATION_STARTED = "ID Verification Started";
    public static final String ID_VERIFICATION_FAIL = "ID Verification Fail";
    public static final String ID_VERIFICATION_UPLOADED = "ID Verification Uploaded";
    public static final String VERIFICATION_NEEDED = "Verification Needed";


    // Language Events
    public static final String LANGUAGE_CHANGE_ESPANOL = "Language Change - Espanol";
    /**
     * Together with LANGUAGE_CHANGE_ESPANOL above, this block has eleven language-change events,
     * matching in number and language the eleven LANGUAGE_ codes in LokaliseManager.
     */
    public static final String LANGUAGE_CHANGE_SERBIAN = "Language Change - Serbian";
    public static final String LANGUAGE_CHANGE_FRENCH = "Language Change - French";
    public static final String LANGUAGE_CHANGE_LATIN_AMERICA = "Language Change - Latin America";
    public static final String LANGUAGE_CHANGE_FRENCH_CANADA = "Language Change - French Canada";
    public static final String LANGUAGE_CHANGE_PORTUGUESE = "Language Change - Portuguese";
    public static final String LANGUAGE_CHANGE_GERMAN = "Language Change - German";
    public static final String LANGUAGE_CHANGE_ENGLISH_USA = "Language Change - English USA";
    public static final String LANGUAGE_CHANGE_ENGLISH_UK = "Language Change - English UK";
    public static final String LANGUAGE_CHANGE_ENGLISH_CANADA = "Language Change - English Canada";
    public static final String LANGUAGE_CHANGE_ITALIAN = "Language Change - Italian";

    // Notification hub
    public static final String NOTIFICATION_HUB_LINK = "Notification card link";

    //Choose photo from library
    public static final String CHOOSE_PHOTO_FROM_LIBRARY_SCREEN = "Choose Photo From Library Screen";
    public static final String TAKE_PHOTO_SCREEN = "Take Photo Screen";

    //Notification Permission Setting
    public static final String NOTIFICATION_SETTING_CHANGED = "Notification setting changed";

    //Feedback
    public static final String FEEDBACK_SCREEN = "App Feedback screen";

    //Requires SCA payment
    public static final String REQUIRES_SCA_PAYMENT = "Requires Sca Payment";
    /**
     * Each SCA set has three parts: the requirement, then success or failure. The card group below
     * repeats the same pattern.
     */
    public static final String SUCCESS_SCA_PAYMENT = "Success Sca Payment";
    public static final String FAIL_SCA_PAYMENT = "Fail Sca Payment";

    //Requires SCA Card
    public static final String REQUIRES_SCA_CARD = "Requires Sca Card";
    public static final String SUCCESS_SCA_CARD = "Success Sca Card";
    public static final String FAIL_SCA_CARD = "Fail Sca Card";

    /**
     * Keys are exact strings compared case-sensitively, and values are the event constants above.
     * A HashMap keeps one value per key, so putting the same key twice would keep only the later
     * event.
     */
    private final HashMap<String, String> nameMap = new HashMap<>();

    /**
     * Fills nameMap with 30 entries. Nine cover registration, mixing class names with layout tags,
     * and 21 cover the ride, payment, settings and report screens. Nothing adds entries later, so
     * a new screen only resolves if a line is added here.
     */
    public AnalyticsManager() {
        nameMap.put(RegisterActivity.class.getSimpleName(), LOGIN_REGISTER_SCREEN);
        // Layout tags are literal keys, not class names: getEventFromFragment("LOGIN_LAYOUT")
        // returns "Login Screen", while "login_layout" returns null.
        nameMap.put("LOGIN_LAYOUT", LOGIN_SCREEN);
        nameMap.put("REGISTER_RESET_PASSWORD_LAYOUT", FORGET_PASSWORD_SCREEN);
        nameMap.put("REGISTER_EMAIL_LAYOUT", ENTER_EMAIL_SCREEN);
        nameMap.put("REGISTER_PASSWORD_LAYOUT", ENTER_PASSWORD_SCREEN);
        nameMap.put("VERIFY_PHONE_LAYOUT", ENTER_PHONE_SCREEN);
        nameMap.put(CountryCodeActivity.class.getSimpleName(), COUNTRY_PICKER_SCREEN);
        nameMap.put("VERIFY_CODE_LAYOUT", ENTER_VERIFICATION_CODE_SCREEN);
        nameMap.put(WebTermsActivity.class.getSimpleName(), TERMS_AND_CONDITIONS_SCREEN);

        // Class keys come from getSimpleName, so the caller must pass the bare class name. For
        // example, "MotoHomeFragment" returns "Map Screen", while the fully qualified
        // com.telrotra.android.presentation.moto.MotoHomeFragment finds nothing and returns null.
        nameMap.put(MotoHomeFragment.class.getSimpleName(), MAP_SCREEN);
        nameMap.put(MotoQRScannerFragment.class.getSimpleName(), SCAN_QR_CODE_SCREEN);
        nameMap.put(MotoCodeFragment.class.getSimpleName(), ENTER_CODE_SCREEN);
        nameMap.put(MotoVerifyActivity.class.getSimpleName(), VERIFY_PARKING_SCREEN);
        nameMap.put(FreeRideFragment.class.getSimpleName(), FREE_RIDE_SCREEN);
        nameMap.put(PaymentMethodsFragment.class.getSimpleName(), CARDS_LIST_SCREEN);
        nameMap.put(PaymentAddCardFragment.class.getSimpleName(), ADD_CREDIT_CARD_SCREEN);
        // AddPromoCodeDialogActivity is an activity, yet it shares the map with the fragments, so
        // either lookup method finds it.
        nameMap.put(AddPromoCodeDialogActivity.class.getSimpleName(), ADD_PROMO_CODE_SCREEN);
        nameMap.put(PastTripsFragment.class.getSimpleName(), PAST_TRIPS_SCREEN);
        nameMap.put(SettingsActivity.class.getSimpleName(), SETTINGS_SCREEN);
        nameMap.put(LanguageActivity.class.getSimpleName(), LANGUAGE_SCREEN);
        // RideSummaryActivity reports "Submit Review Screen", event text that does not follow the
        // class name.
        nameMap.put(RideSummaryActivity.class.getSimpleName(), SUBMIT_REVIEW_SCREEN);
        nameMap.put(SupportActivity.class.getSimpleName(), SUPPORT_SCREEN);
        nameMap.put(PaymentTopUpFragment.class.getSimpleName(), TOP_UP_SCREEN);
        nameMap.put(PaymentSummaryFragment.class.getSimpleName(), WALLET_CHECKOUT_SCREEN);
        nameMap.put(SubscribeFragment.class.getSimpleName(), SUBSCRIBE_SCREEN);
        nameMap.put(UnsubscribeFragment.class.getSimpleName(), UNSUBSCRIBE_SCREEN);
        nameMap.put(ReportIssueActivity.class.getSimpleName(), REPORT_ISSUE);
        nameMap.put(ReportSubmittedActivity.class.getSimpleName(), REPORT_ISSUE_SUCCESS);
        nameMap.put(NotificationHubActivity.class.getSimpleName(), NOTIFICATION_HUB_SCREEN);
        nameMap.put(SendFeedbackFragment.class.getSimpleName(), FEEDBACK_SCREEN);
    }

    /**
     * Plain HashMap lookup: an unmapped name gives null, and so does a null argument, since
     * HashMap accepts a null key and none was stored. A caller that logs the result must handle
     * null.
     */
    String getEventFromActivity(String activityName) {
        return nameMap.get(activityName);
    }

    /**
     * Reads the same nameMap as getEventFromActivity, so the two are interchangeable:
     * getEventFromFragment("SettingsActivity") still returns "Settings Screen".
     */
    String getEventFromFragment(String fragmentName) {
        return nameMap.get(fragmentName);
    }
}
