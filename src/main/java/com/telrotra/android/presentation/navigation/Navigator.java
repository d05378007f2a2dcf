/*
 * Launches the app's screens from one injected object. Most methods build the target activity's
 * intent through its getCallingIntent or a bare Intent, add extras and flags, and start it from
 * the given Context, Activity or Fragment, with or without a request code. Most results come back
 * under the request-code constants declared at the top, and the caller's onActivityResult matches
 * on them. navigateDrawer and handleDeepLink map a NavigationPositions value or a deep-link string
 * onto these same methods, including the private helpers for the map, free-ride and audio-guide
 * screens. The object keeps no instance state, so one shared instance serves every caller.
 */
package com.telrotra.android.presentation.navigation;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telrotra.android.R;
import com.telrotra.android.common.helpers.ChatManager;
import com.telrotra.android.common.utils.FragNavController;
import com.telrotra.android.common.utils.TransitionUtils;
import com.telrotra.android.data.entity.cards.types.TypeEducation;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.presentation.AgentWebViewActivity;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.info.InfoActivity;
import com.telrotra.android.presentation.lock.HowToUnlockActivity;
import com.telrotra.android.presentation.lock.ParkingOutsideZoneActivity;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.main.SplashActivity;
import com.telrotra.android.presentation.main.UpdateActivity;
import com.telrotra.android.presentation.moto.BadParkingActivity;
import com.telrotra.android.presentation.moto.FreeRideActivity;
import com.telrotra.android.presentation.moto.HowToParkActivity;
import com.telrotra.android.presentation.moto.MotoHomeFragment;
import com.telrotra.android.presentation.moto.MotoQRCodeActivity;
import com.telrotra.android.presentation.moto.MotoVerifyActivity;
import com.telrotra.android.presentation.moto.PastTripsActivity;
import com.telrotra.android.presentation.moto.RideSummaryActivity;
import com.telrotra.android.presentation.moto.StationOverviewActivity;
import com.telrotra.android.presentation.moto.VerifyParkingActivity;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraActivity;
import com.telrotra.android.presentation.notificationHub.EducationalDetailScreenActivity;
import com.telrotra.android.presentation.notificationHub.FeatureProfileAction;
import com.telrotra.android.presentation.notificationHub.NotificationHubActivity;
import com.telrotra.android.presentation.payment.PaymentActivity;
import com.telrotra.android.presentation.permission.LocationPermissionActivity;
import com.telrotra.android.presentation.registration.CountryCodeActivity;
import com.telrotra.android.presentation.registration.RegisterActivity;
import com.telrotra.android.presentation.report.ReportCommentActivity;
import com.telrotra.android.presentation.report.ReportIssueActivity;
import com.telrotra.android.presentation.report.ReportSubmittedActivity;
import com.telrotra.android.presentation.rules.RulesActivity;
import com.telrotra.android.presentation.settings.LanguageActivity;
import com.telrotra.android.presentation.settings.SettingsActivity;
import com.telrotra.android.presentation.settings.SupportActivity;
import com.telrotra.android.presentation.settings.WebTermsActivity;
import com.telrotra.android.presentation.subscription.SubscriptionActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

import zendesk.support.guide.HelpCenterActivity;

@Singleton
public class Navigator {

    /**
     * Request codes for startActivityForResult. A caller's onActivityResult can tell results apart
     * only by these numbers, and every value listed here is distinct from the others.
     */
    public static final int REQUEST_CHECK_SETTINGS = 100;
    public static final int CHANGE_SETTINGS_REQUEST_CODE = 101;
    public static final int CHANGE_LANGUAGE_REQUEST_CODE = 102;

    public static final int SCOOTER_START_RIDE_CODE = 201;
    public static final int SCOOTER_END_RIDE_CODE = 202;
    public static final int PAYMENT_DEBT_CODE = 203;
    public static final int TERMS_REQUEST_CODE = 204;
    public static final int RIDE_REVIEWED = 205;
    public static final int SCOOTER_TERMS_REQUEST_CODE = 206;
    public static final int WEB_TERMS_REQUEST_CODE = 207;
    public static final int INFO_SCREEN_REQUEST_CODE = 208;
    public static final int VERIFY_ID_SCREEN_REQUEST_CODE = 209;
    public static final int PARK_OUTSIDE_ZONE_END_RIDE_REQUEST_CODE = 213;
    public static final int ADD_PAYMENT_METHOD_REQUEST_CODE = 214;
    public static final int SUBSCRIPTION_SCREEN_REQUEST_CODE = 215;
    public static final int SCOOTER_RIDE_STARTED_REQUEST_CODE = 216;
    public static final int SCAN_VEHICLE_FOR_REPORT_REQUEST_CODE = 218;
    public static final int ADD_COMMENT_FOR_REPORT_REQUEST_CODE = 219;
    public static final int TAKE_IMAGE_FOR_REPORT_REQUEST_CODE = 220;
    public static final int VEHICLE_PAUSE_CODE = 221;
    /**
     * Its value, 212, falls between 209 and 213 although it is listed after 221, so a new code has
     * to be checked against the whole list rather than just the last entry.
     */
    public static final int HOW_TO_UNLOCK_REQUEST_CODE = 212;
    public static final int PARK_OUTSIDE_ZONE_PAUSE_RIDE_REQUEST_CODE = 222;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 223;

    /**
     * Marks the request code that a fragment added on top of the stack carries
     * (BaseFragment.FragmentNavigation.addFragment).
     */
    public @interface FragBackstack {
    }

    @Inject
    public Navigator() {
    }

    public void navigateToRegisterScreen(final Context context) {
        // A null context makes the call a silent no-op, the same skip most launch methods below
        // use for a null receiver.
        if (context != null) {
            context.startActivity(RegisterActivity.getCallingIntent(context));
        }
    }

    public void navigateToRegisterScreenFromSkip(final Context context) {
        if (context != null) {
            context.startActivity(RegisterActivity.getSkipCallingIntent(context));
        }
    }

    public void navigateToMainScreen(final Context context) {
        if (context != null) {
            context.startActivity(MainActivity.getCallingIntent(context));
        }
    }

    //WebView
    public void navigateToWebTermsScreenFromStartRide(final Fragment fragment, final String title, final String description, final String urlToLoad, final String pageTag, final String type) {
        // A fragment that is not attached to a host has no context, so the launch is skipped.
        // Otherwise the result arrives in this fragment's onActivityResult under
        // SCOOTER_TERMS_REQUEST_CODE.
        if (fragment.getContext() == null) return;
        fragment.startActivityForResult(
                WebTermsActivity.getCallingIntent(fragment.getContext(), title, description, urlToLoad, pageTag, type),
                SCOOTER_TERMS_REQUEST_CODE);
    }

    //WebView
    public void navigateToWebTermsScreen(final Fragment fragment, final String title, final String description, final String urlToLoad, final String pageTag, final Boolean forTerms) {
        if (fragment.getContext() == null) return;
        Intent intent = WebTermsActivity.getCallingIntent(fragment.getContext(), title, description, urlToLoad, pageTag, forTerms);
        // setFlags replaces any flags getCallingIntent set. With CLEAR_TOP plus SINGLE_TOP, if
        // WebTermsActivity is already in the task, the activities above it are finished and the
        // existing instance receives this intent instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivityForResult(intent, WEB_TERMS_REQUEST_CODE);
    }

    public void navigateToCountryPickerScreen(final Activity activity, final boolean showCallingCode) {
        if (activity != null) {
            Intent intent = CountryCodeActivity.getCallingIntent(activity);
            intent.putExtra("showCallingCode", showCallingCode);
            // With NO_HISTORY, the picker leaves no back-stack entry once the user moves away from
            // it. Its result comes back under the literal 12345 rather than one of the named
            // constants, so the receiving onActivityResult has to match that number.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivityForResult(intent, 12345);
            // overridePendingTransition affects only the transition just started, so it must
            // follow the start call: slide_in animates the incoming picker and activity_stay holds
            // the caller in place.
            activity.overridePendingTransition(R.anim.slide_in, R.anim.activity_stay);
        }
    }


    //QRScanner
    public void navigateToQRCodeScreen(final Fragment fragment) {
        if (fragment.getActivity() != null) {
            Intent intent = MotoQRCodeActivity.getCallingIntent(fragment.getActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // Because the fragment starts the scanner, the SCOOTER_START_RIDE_CODE result goes to
            // this fragment's onActivityResult. The animation override goes through the host
            // activity because Fragment has no overridePendingTransition.
            fragment.startActivityForResult(intent, SCOOTER_START_RIDE_CODE);
            fragment.getActivity().overridePendingTransition(R.anim.slide_in, R.anim.activity_stay);
        }
    }

    //QRScanner
    public void navigateToQRCodeScreenForReport(final Activity activity) {
        if (activity != null) {
            Intent intent = MotoQRCodeActivity.getCallingIntent(activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // This opens the same scanner as navigateToQRCodeScreen but under
            // SCAN_VEHICLE_FOR_REPORT_REQUEST_CODE, so the caller can tell a report scan from a
            // ride-start scan.
            activity.startActivityForResult(intent, SCAN_VEHICLE_FOR_REPORT_REQUEST_CODE);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.activity_stay);
        }
    }

    //ReportComment
    public void navigateToCommentActivity(final Activity activity, String comment) {
        if (activity != null) {
            Intent intent = ReportCommentActivity.getCallingIntent(activity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // The current comment text, possibly null, travels under the "comment" key. The edited
            // result returns under ADD_COMMENT_FOR_REPORT_REQUEST_CODE.
            intent.putExtra("comment", comment);
            activity.startActivityForResult(intent, ADD_COMMENT_FOR_REPORT_REQUEST_CODE);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.activity_stay);
        }
    }

    //Payment
    public void navigateToPaymentScreenWithResult(final Activity activity) {
        if (activity != null) {
            // The debt-payment and plain payment entries pass false to getCallingIntent, and the
            // two add-method entries pass true. That flag and the request code are the only
            // differences between the four payment launches.
            Intent intent = PaymentActivity.getCallingIntent(activity, false);
            activity.startActivityForResult(intent, PAYMENT_DEBT_CODE);
        }
    }

    //Payment
    public void navigateToPaymentScreen(final Context context) {
        if (context != null) {
            Intent intent = PaymentActivity.getCallingIntent(context, false);
            context.startActivity(intent);
        }
    }

    //Payment
    public void navigateToAddPaymentScreen(final Activity activity) {
        Intent intent = PaymentActivity.getCallingIntent(activity, true);
        activity.startActivityForResult(intent, ADD_PAYMENT_METHOD_REQUEST_CODE);
    }

    //Payment
    public void navigateToAddPaymentScreen(final Fragment fragment) {
        Intent intent = PaymentActivity.getCallingIntent(fragment.getContext(), true);
        // Started from the fragment, so ADD_PAYMENT_METHOD_REQUEST_CODE reaches the fragment's
        // onActivityResult rather than the activity-level handler used by the Activity overload.
        fragment.startActivityForResult(intent, ADD_PAYMENT_METHOD_REQUEST_CODE);
    }

    //Settings
    public void navigateToSettingsScreen(final Activity activity) {
        if (activity != null) {
            activity.startActivityForResult(SettingsActivity.getCallingIntent(activity), CHANGE_SETTINGS_REQUEST_CODE);
        }
    }

    public void navigateToSettingsScreenFromNotificationHub(final Activity activity, FeatureProfileAction action) {
        if (activity != null) {
            Intent intent = SettingsActivity.getCallingIntent(activity);
            // putExtra compiles here only because FeatureProfileAction is Serializable or
            // Parcelable. The launch reuses CHANGE_SETTINGS_REQUEST_CODE, so the caller handles
            // this result the same way as navigateToSettingsScreen's.
            intent.putExtra("profile_deeplink_action", action);
            activity.startActivityForResult(intent, CHANGE_SETTINGS_REQUEST_CODE);
        }
    }

    //Support
    public void navigateToSupportScreen(final Activity activity) {
        // A bare Intent is built, so SupportActivity receives no extras. The drawer SUPPORT entry
        // and the "faq" deep link both end up here.
        activity.startActivity(new Intent(activity, SupportActivity.class));
    }

    //Report issue
    public void navigateToReportIssueScreen(final Activity activity, Double latitude, Double longitude) {
        activity.startActivity(ReportIssueActivity.getCallingIntent(activity, latitude, longitude));
    }

    //ReportSubmittedActivity
    public void navigateToReportSubmittedActivity(final Activity activity, ReportSubmittedActivity.Type type) {
        activity.startActivity(ReportSubmittedActivity.getCallingIntent(activity, type));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Only the REPORT type finishes the calling activity, which removes it from the back
        // stack. Other types leave the caller under the submitted screen.
        if (type == ReportSubmittedActivity.Type.REPORT) {
            activity.finish();
        }
    }

    public void navigateToFAQScreen(BaseActivity activity) {
        // The "App Support" event is tracked with no properties before Zendesk's help center is
        // shown with its contact-us button hidden.
        activity.getAnalytics().trackMixpanelEvent("App Support", null);
        HelpCenterActivity.builder()
                .withContactUsButtonVisible(false)
                .show(activity);

    }

    public void navigateToFAQScreenWithLabel(BaseActivity activity, String label) {
        activity.getAnalytics().trackMixpanelEvent("App Support", null);
        // Same as navigateToFAQScreen, but withLabelNames limits the help center to articles
        // carrying the given label.
        HelpCenterActivity.builder()
                .withContactUsButtonVisible(false)
                .withLabelNames(label)
                .show(activity);
    }

    public void navigateToChatScreen(BaseActivity activity) {
        ChatManager.openChat(activity);
    }

    //Language
    public void navigateToLanguageScreen(final Activity activity) {
        if (activity != null) {
            // The result returns under CHANGE_LANGUAGE_REQUEST_CODE to the activity's
            // onActivityResult.
            activity.startActivityForResult(LanguageActivity.getCallingIntent(activity), CHANGE_LANGUAGE_REQUEST_CODE);
        }
    }

    //ScooterVerify
    public void navigateToVerifyScooterScreen(final Activity activity, boolean fromIssueReport) {
        // The four navigateToVerifyScooterScreen overloads differ only in argument order and
        // types, so swapping (Activity, int) for (int, Activity) selects different extras and a
        // different result path. This one hands 0 to getCallingIntent, sets needAuthorization and
        // applyFine to false, and reports back under TAKE_IMAGE_FOR_REPORT_REQUEST_CODE.
        if (activity != null) {
            Intent intent = MotoVerifyActivity.getCallingIntent(activity, 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("fromIssueReport", fromIssueReport);
            intent.putExtra("needAuthorization", false);
            intent.putExtra("applyFine", false);
            activity.startActivityForResult(intent, TAKE_IMAGE_FOR_REPORT_REQUEST_CODE);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.activity_stay);
        }
    }

    //ScooterVerify
    public void navigateToVerifyScooterScreen(final int requestCode, final Activity activity) {
        if (activity != null) {
            // requestCode is used three times: in getCallingIntent, as REQUEST_CODE_PARAM and as
            // the launch code. A caller passing 221 therefore gets its result under 221, and the
            // screen sees 221 in its extras. applyFine is fixed to true here.
            Intent intent = MotoVerifyActivity.getCallingIntent(activity, requestCode);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("needAuthorization", false);
            intent.putExtra("applyFine", true);
            intent.putExtra("REQUEST_CODE_PARAM", requestCode);
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.activity_stay);
        }
    }

    //ScooterVerify
    public void navigateToVerifyScooterScreen(final Activity activity, int requestCode) {
        if (activity != null) {
            Intent intent = MotoVerifyActivity.getCallingIntent(activity, requestCode);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // This is the only overload that asks for authorization. It does not put
            // REQUEST_CODE_PARAM, so the screen sees requestCode only through getCallingIntent.
            intent.putExtra("needAuthorization", true);
            intent.putExtra("applyFine", false);
            // addFlags after setFlags keeps NO_HISTORY. A later setFlags would wipe
            // FORWARD_RESULT. With FORWARD_RESULT and a plain startActivity, the verify screen's
            // result goes to whatever started this activity for result, not to this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.activity_stay);
        }
    }

    //ScooterVerify
    public void navigateToVerifyScooterScreen(final int requestCode, final Activity activity, boolean applyFine) {
        if (activity != null) {
            Intent intent = MotoVerifyActivity.getCallingIntent(activity, requestCode);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("needAuthorization", false);
            // applyFine comes from the caller, and the result is forwarded past this activity
            // exactly as in the (Activity, int) overload.
            intent.putExtra("applyFine", applyFine);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("REQUEST_CODE_PARAM", requestCode);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in, R.anim.activity_stay);
        }
    }

    public void navigateToHowToParkScreen(final int requestCode, final Fragment fragment, int reservationId) {
        // Delegates with rideId 0 and a null token.
        navigateToHowToParkScreen(requestCode, fragment, reservationId, 0, null);
    }

    public void navigateToHowToParkScreen(final int requestCode, final Fragment fragment, int reservationId, int rideId, String token) {
        if (fragment.getActivity() != null) {
            Intent intent = HowToParkActivity.getCallingIntent(fragment.getContext(), requestCode, reservationId, rideId, token);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            // The host activity starts the screen, not the fragment, so the result lands in the
            // activity's onActivityResult with requestCode unchanged.
            fragment.getActivity().startActivityForResult(intent, requestCode);
        }
    }


    public void navigateToVerifyParkingScreen(final Activity activity, Location location, ImageView photo, int reservationId) {
        if (activity != null) {
            Intent verifyParkingIntent = VerifyParkingActivity.getCallingIntent(activity, reservationId);
            // FORWARD_RESULT sends the parking screen's result to the activity that started this
            // one for result. The Location travels as a Parcelable extra under "userLocation".
            verifyParkingIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            verifyParkingIntent.putExtra("userLocation", location);
            // The shared-element transition built from the photo view is used only on API 26 or
            // later and only when a photo view is given. Otherwise the launch has no transition
            // options.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && photo != null) {
                activity.startActivity(verifyParkingIntent, TransitionUtils.viewTransitionOptions(activity, photo).toBundle());
            } else {
                activity.startActivity(verifyParkingIntent);
            }
        }
    }

    public void navigateToOutsideZoneScreen(final int requestCode, final Activity activity, Integer reservationId, String reservationToken) {
        if (activity != null) {
            Intent intent = ParkingOutsideZoneActivity.getCallingIntent(activity, reservationId, reservationToken, requestCode);
            // requestCode goes into the intent only and is not used for the launch. FORWARD_RESULT
            // routes the outside-zone screen's result to whoever started this activity for result.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
        }
    }

    public void navigateToBadParkingScreen(final Activity activity, boolean fromLongTrip, int zoneId) {
        if (activity != null) {
            Intent intent = BadParkingActivity.getCallingIntent(activity, fromLongTrip, zoneId);
            // This launch also forwards its result past the calling activity instead of returning
            // it to that activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            activity.startActivity(intent);
        }
    }

    public void navigateToRideSummary(final Fragment fragment, String tripId, String duration, String distance, String price, String reason) {
        if (fragment.getActivity() != null) {
            Intent intent = RideSummaryActivity.getCallingIntent(fragment.getActivity());
            intent.putExtra("tripId", tripId);
            intent.putExtra("tripDuration", duration);
            intent.putExtra("tripDistance", distance);
            intent.putExtra("tripPrice", price);
            intent.putExtra("tripReason", reason);
            // When a reason is given, the summary opens without expecting a result. When reason is
            // null, the fragment waits for RIDE_REVIEWED. For example, reason "timeout" uses
            // startActivity, while a null reason uses startActivityForResult(intent, 205).
            if (reason != null) {
                fragment.startActivity(intent);
            } else {
                fragment.startActivityForResult(intent, RIDE_REVIEWED);
            }
            fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void navigateToUpdateScreen(Activity activity) {
        if (activity != null) {
            activity.startActivity(UpdateActivity.getCallingIntent(activity));
        }
    }

    /**
     * Private, and reached only through the drawer's FREE_RIDE entry and the "promocode" deep
     * link.
     */
    private void navigateToFreeRideScreen(Activity activity) {
        activity.startActivity(FreeRideActivity.getCallingIntent(activity));
    }

    public void navigateToPastTripsScreen(Activity activity) {
        activity.startActivity(PastTripsActivity.getCallingIntent(activity));
    }

    public void navigateToSubscriptionScreen(Activity activity) {
        activity.startActivity(SubscriptionActivity.getCallingIntent(activity));
    }

    public void navigateToMobilityBonusScreen(Activity activity) {
        // A non-BaseActivity has no config access, so the call does nothing. It also does nothing
        // when the config, its two-year-unlimited section or that section's URL is null.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            Config config = baseActivity.getConfigFromPrefs();

            String url = null;
            if (config != null && config.getTwoYearUnlimited() != null) {
                url = config.getTwoYearUnlimited().getUrl();
            }

            if (url != null) {
                navigateToWebViewScreen(activity, url);

                // The "Telrotra Mobilita" event is tracked only after a URL was found and the web
                // view launched.
                baseActivity.analyticsHelper.trackMixpanelEvent("Telrotra Mobilita", null);
            }
        }
    }


    public void navigateToSubscriptionScreenWithResult(final Fragment fragment) {
        Intent intent = SubscriptionActivity.getCallingIntent(fragment.getContext());
        // The result returns under SUBSCRIPTION_SCREEN_REQUEST_CODE to this fragment, unlike the
        // activity-level navigateToSubscriptionScreen, which expects no result.
        fragment.startActivityForResult(intent, SUBSCRIPTION_SCREEN_REQUEST_CODE);
    }

    private void navigateToMotoHomeScreen(FragNavController fragNavController) {
        // Choosing MAP while MotoHomeFragment is already current leaves the stack untouched.
        // Otherwise the stack is cleared before a fresh home fragment replaces the current one.
        if (!(fragNavController.getCurrentFrag() instanceof MotoHomeFragment)) {
            fragNavController.clearStack();
            fragNavController.replaceFragment(MotoHomeFragment.newInstance());
        }
    }

    public void navigateToInfoActivity(Fragment fragment, boolean showNoInternetError, boolean isTutorial) {
        if (fragment.getContext() != null) {
            Intent intent = InfoActivity.getCallingIntent(fragment.getContext());
            // showNoInternetError is stored under a key chosen by isTutorial. For example,
            // isTutorial true with showNoInternetError false puts "INFO_SCREENS_TUTORIAL" = false,
            // and "INFO_SCREENS" is absent.
            intent.putExtra(isTutorial ? "INFO_SCREENS_TUTORIAL" : "INFO_SCREENS", showNoInternetError);
            fragment.startActivity(intent);
        }
    }

    public void navigateToInfoActivityWithResult(Fragment fragment, boolean showNoInternetError, boolean isTutorial, boolean verifyId) {
        if (fragment.getContext() != null) {
            Intent intent = InfoActivity.getCallingIntent(fragment.getContext());
            // Same key choice as navigateToInfoActivity, plus "scan_id", with the result delivered
            // to the fragment under INFO_SCREEN_REQUEST_CODE.
            intent.putExtra(isTutorial ? "INFO_SCREENS_TUTORIAL" : "INFO_SCREENS", showNoInternetError)
                    .putExtra("scan_id", verifyId);
            fragment.startActivityForResult(intent, INFO_SCREEN_REQUEST_CODE);
        }
    }

    public void navigateToVerifyId(Activity activity, String qrCode) {
        if (activity != null) {
            // ID verification reuses InfoActivity, told apart only by the "qrCode" extra. The
            // result returns to this activity under VERIFY_ID_SCREEN_REQUEST_CODE.
            Intent intent = InfoActivity.getCallingIntent(activity);
            intent.putExtra("qrCode", qrCode);
            activity.startActivityForResult(intent, VERIFY_ID_SCREEN_REQUEST_CODE);
        }
    }

    public void navigateToVerifyId(Fragment fragment, String qrCode) {
        if (fragment.getContext() != null) {
            Intent intent = InfoActivity.getCallingIntent(fragment.getContext());
            intent.putExtra("qrCode", qrCode);
            // Same as the Activity overload, except the result is routed to the fragment's
            // onActivityResult.
            fragment.startActivityForResult(intent, VERIFY_ID_SCREEN_REQUEST_CODE);
        }
    }

    public void navigateToEducationalScreen(Activity activity, TypeEducation education) {
        if (activity != null) {
            Intent intent = EducationalDetailScreenActivity.getCallingIntent(activity);
            // The card is passed as an extra under "PARAM_EDUCATIONAL_CARD", and no result is
            // expected.
            intent.putExtra("PARAM_EDUCATIONAL_CARD", education);
            activity.startActivity(intent);
        }
    }

    public void navigateToUnlockScreen(Fragment fragment,String qrCode) {
        if (fragment.getActivity() != null) {
            // The result goes to the fragment under HOW_TO_UNLOCK_REQUEST_CODE, while the fade
            // animation has to be set on the host activity.
            fragment.startActivityForResult(HowToUnlockActivity.getCallingIntent(fragment.getActivity(), qrCode), Navigator.HOW_TO_UNLOCK_REQUEST_CODE);
            fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


    public void navigateToWebViewScreen(Activity activity, String url) {
        if (activity != null) {
            Intent mediaMasterIntent = AgentWebViewActivity.getCallingIntent(activity, url);
            // NO_HISTORY keeps this web view out of the back stack once the user leaves it. The
            // mobility-bonus and audio-guide entries reach it.
            mediaMasterIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(mediaMasterIntent);
        }
    }

    public void navigateToMandatoryScreen(Activity activity, String url) {
        if (activity != null) {
            Intent mediaMasterIntent = AgentWebViewActivity.getCallingIntent(activity, url);
            // Same page loader, but without NO_HISTORY, so this screen stays in the back stack
            // when another activity opens over it.
            activity.startActivity(mediaMasterIntent);
        }
    }

    public void navigateToRulesActivity(Activity activity) {
        if (activity != null) {
            activity.startActivity(RulesActivity.getCallingIntent(activity));
        }
    }

    public void navigateToSplashActivity(Activity activity) {
        if (activity == null) return;
        activity.startActivity(SplashActivity.getCallingIntent(activity));
    }

    public void navigateToNotificationHubScreen(Activity activity, double latitude, double longitude) {
        if (activity != null) {
            // NotificationHubActivity's intent takes a Location, so the raw coordinates are
            // wrapped in one whose provider name is just a label.
            Location location = new Location("NotificationHub");
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            activity.startActivity(NotificationHubActivity.getCallingIntent(activity, location));
    }
}

    public void navigateToGarageOverview(final Activity activity, ImageView image, String garageId, String garageName, String garageImage) {
        // The image view animates as a shared element named "transition_garage_image". The target
        // view needs the same transition name for the animation to link up. true tells the intent
        // that a transition is used.
        activity.startActivity(StationOverviewActivity.getCallingIntent(activity, garageId, garageName, garageImage, true),
                ActivityOptions.makeSceneTransitionAnimation(activity,
                        image,
                        "transition_garage_image").toBundle());
    }

    public void navigateToGarageOverview(final Activity activity, String garageId, String garageName, String garageImage) {
        // This variant runs without a shared element and passes false where the other overload
        // passes true.
        activity.startActivity(StationOverviewActivity.getCallingIntent(activity, garageId, garageName, garageImage, false));
    }

    public void navigateToMyTelrotra(Context context) {
            context.startActivity(MyTelrotraActivity.getCallingIntent(context));
    }

    public void navigateToLocationPermission(Activity activity) {
        if (activity != null) {
            // A bare Intent is used, and the result returns under
            // LOCATION_PERMISSION_REQUEST_CODE.
            activity.startActivityForResult(new Intent(activity, LocationPermissionActivity.class), LOCATION_PERMISSION_REQUEST_CODE);
        }
    }


    private void navigateToAudioGuideScreen(Activity activity) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            Config config = baseActivity.getConfigFromPrefs();

            // Does nothing unless the activity is a BaseActivity with a config carrying an
            // audio-guide section. Unlike the mobility-bonus entry, it sends no analytics event.
            if (config != null && config.getAudioGuide() != null) {
                navigateToWebViewScreen(activity, config.getAudioGuide().getUrl());
            }
        }
    }

    public void navigateDrawer(final Activity activity, NavigationPositions position, FragNavController fragNavController) {
        // The switch has a case for each of the ten NavigationPositions constants. A null position
        // throws NullPointerException from the switch. fragNavController is used only for MAP.
        switch (position) {
            case MAP:
                navigateToMotoHomeScreen(fragNavController);
                break;
            case MY_TELROTRA:
                navigateToMyTelrotra(activity);
                break;
            case PAYMENT:
                navigateToPaymentScreen(activity);
                break;
            case SUBSCRIPTIONS:
                navigateToSubscriptionScreen(activity);
                break;
            case MOBILITY_BONUS:
                navigateToMobilityBonusScreen(activity);
                break;
            case PAST_TRIPS:
                navigateToPastTripsScreen(activity);
                break;
            case SETTINGS:
                navigateToSettingsScreen(activity);
                break;
            case FREE_RIDE:
                navigateToFreeRideScreen(activity);
                break;
            case SUPPORT:
                navigateToSupportScreen(activity);
                break;
            case AUDIO_GUIDE:
                navigateToAudioGuideScreen(activity);
                break;
        }
    }

    public void handleDeepLink(String deepLinkData, BaseActivity activity) {
        // Matching is exact and case-sensitive: "faq" opens support, while "FAQ" or any unknown
        // string does nothing. A null string throws NullPointerException from the switch.
        switch (deepLinkData) {
            case "unlimited":
                navigateToSubscriptionScreen(activity);
                break;
            case "payment":
                navigateToPaymentScreen(activity);
                break;
            case "promocode":
                navigateToFreeRideScreen(activity);
                break;
            case "rules":
                navigateToRulesActivity(activity);
                break;
            case "faq":
                navigateToSupportScreen(activity);
                break;
            case "profile":
                navigateToSettingsScreen(activity);
                break;
            case "cityGuide":
                navigateToAudioGuideScreen(activity);
                break;
        }
    }
}
