/*
 * Reads a deep link from an incoming intent, keeps it as one pending screen or action plus its
 * query parameters, and later hands it to whoever consumes it. getDeepLink checks the intent in a
 * fixed order: a launcher shortcut action first, then the intent's data URI, then a "deeplink"
 * string extra. The last path segment is accepted only if it names a known screen or one of the
 * two map actions. handleDeepLink consumes screen values through the Navigator. resolveDeepLink
 * consumes action values through the registered map listener. Both clear the pending value once
 * they have handled it.
 */
package com.telrotra.android.common.helpers.deepLink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.presentation.AgentWebViewActivity;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.moto.FreeRideActivity;
import com.telrotra.android.presentation.navigation.Navigator;
import com.telrotra.android.presentation.payment.PaymentActivity;
import com.telrotra.android.presentation.rules.RulesActivity;
import com.telrotra.android.presentation.settings.SettingsActivity;
import com.telrotra.android.presentation.settings.SupportActivity;
import com.telrotra.android.presentation.subscription.SubscriptionActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeepLinkHelper {

    private Context context;
    private Navigator navigator;
    private OnMapDeepLinkListener onMapDeepLinkListener;
    /**
     * Its keys are the accepted screen path segments. The values are only checked for being
     * non-null; navigation is driven by the key.
     */
    private Map<String, String> screenMap;
    /**
     * Replaced on every URI parse and null when the URI has no query. It is read only by
     * resolveDeepLink for the startRide code.
     */
    private Map<String, String> queryMap = null;
    private String currentScreen = null;

    @Inject
    public DeepLinkHelper(@ApplicationContext Context context, Navigator navigator) {
        this.context = context;
        this.navigator = navigator;
        setUpUsableScreens();
    }

    private void setUpUsableScreens() {
        screenMap = new HashMap<>();
        screenMap.put(Constants.Screen.PAYMENT, PaymentActivity.class.getSimpleName());
        screenMap.put(Constants.Screen.PROMO_CODE, FreeRideActivity.class.getSimpleName());
        screenMap.put(Constants.Screen.SUBSCRIPTIONS, SubscriptionActivity.class.getSimpleName());
        screenMap.put(Constants.Screen.RULES, RulesActivity.class.getSimpleName());
        screenMap.put(Constants.Screen.FAQ, SupportActivity.class.getSimpleName());
        screenMap.put(Constants.Screen.PROFILE, SettingsActivity.class.getSimpleName());
        screenMap.put(Constants.Screen.CITY_GUIDE, AgentWebViewActivity.class.getSimpleName());
    }

    /**
     * When the intent carries no link, any earlier pending value stays in place, unless a
     * non-shortcut action has just cleared it. A recognised shortcut action wins even if the
     * intent also carries a URI.
     */
    public void getDeepLink(Intent intent) {
        if (intent == null) return;
        String action = intent.getAction();
        if (action != null && isShortcutHandled(action)) return;
        Uri data = intent.getData();
        if (data != null) {
            getDeepLinkFromUri(data);
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) return;
            String deepLink = bundle.getString("deeplink");
            if (deepLink == null) return;
            getDeepLinkFromUri(Uri.parse(deepLink));
        }
    }

    /**
     * For example, a URI whose last segment is startRide and whose query is code=ABC leaves
     * currentScreen as "startRide" and queryMap as {code=ABC}.
     */
    public void getDeepLinkFromUri(Uri data) {
        queryMap = getQueryParams(data);
        String path = data.getLastPathSegment();
        if (path == null) {
            currentScreen = null;
            return;
        }
        getCurrentScreen(path);
    }

    /**
     * It clears currentScreen for any value, including screen values it does not handle. Call
     * handleDeepLink first, or a pending screen link is lost. A startRide link without a code is
     * dropped silently.
     */
    public void resolveDeepLink() {
        if (onMapDeepLinkListener == null) {
            throw new NullPointerException("Please set OnDeepLinkListener on this view");
        }
        if (currentScreen == null) return;
        switch (currentScreen) {
            case Constants.Action.SCAN_QR:
            case Constants.Action.START_RIDE_SHORTCUT:
                onMapDeepLinkListener.openQrCodeScannerView();
                break;
            case Constants.Action.START_RIDE:
                if(queryMap == null) break;
                String qrCode = queryMap.get(Constants.Query.QR_CODE);
                if (qrCode == null) break;
                onMapDeepLinkListener.startRide(qrCode);
                break;
        }
        currentScreen = null;
    }

    /**
     * Returns false and keeps the pending value when it is an action rather than a screen, so
     * resolveDeepLink can still act on it.
     */
    public boolean handleDeepLink(BaseActivity baseActivity) {
        if (currentScreen == null) return false;
        String screen = screenMap.get(currentScreen);
        if (screen == null) return false;
        navigator.handleDeepLink(currentScreen, baseActivity);
        currentScreen = null;
        return true;
    }

    private boolean isShortcutHandled(String action) {
        // The action is stored before the switch so a recognised shortcut stays pending. Any other
        // action resets currentScreen to null.
        currentScreen = action;
        switch (action) {
            case Constants.Action.START_RIDE_SHORTCUT:
                return true;
            default:
                currentScreen = null;
                return false;
        }
    }

    /**
     * Keeps the path only if it is a screenMap key, scanQr or startRide. For example, "payment" is
     * kept and "unknown" becomes null.
     */
    private void getCurrentScreen(String path) {
        currentScreen = path;
        if (screenMap.containsKey(path)) return;
        switch (path) {
            case Constants.Action.SCAN_QR:
            case Constants.Action.START_RIDE:
                break;
            default:
                currentScreen = null;
        }
    }

    private Map<String, String> getQueryParams(Uri data) {
        String query = data.getQuery();
        if (query == null) return null;
        // Splits on "&" and then on the first "=" only, so "code=a=b&x" gives {code=a=b, x=""}. A
        // repeated key keeps its last value.
        final String[] keyValueSet = query.split("&");
        final Map<String, String> map = new HashMap<>();
        for (String set : keyValueSet) {
            final String[] finalSet = set.split("=", 2);
            // A parameter without a value maps to an empty string
            map.put(finalSet[0], finalSet.length > 1 ? finalSet[1] : "");
        }
        return map;
    }

    public String getScreen() {
        return currentScreen;
    }

    public void setOnMapDeepLinkListener(OnMapDeepLinkListener mapDeepLinkListener){
        onMapDeepLinkListener = mapDeepLinkListener;
    }

    public boolean hasCurrentScreen() {
        return currentScreen != null;
    }

    public interface OnMapDeepLinkListener {
        void startRide(String qrCode);

        void openQrCodeScannerView();
    }

    public static class Constants {
        /**
         * Actions are consumed only inside this class. Screen values are public because the
         * Navigator receives them.
         */
        private static class Action {
            static final String SCAN_QR = "scanQr";
            static final String START_RIDE = "startRide";
            static final String START_RIDE_SHORTCUT = "qr_code_shortcut";

            private Action() {
            }
        }

        public static class Screen {
            public static final String PAYMENT = "payment";
            public static final String PROMO_CODE = "promocode";
            public static final String SUBSCRIPTIONS = "unlimited";
            public static final String RULES = "rules";
            public static final String FAQ = "faq";
            public static final String PROFILE = "profile";
            public static final String CITY_GUIDE = "cityGuide";

            private Screen() {
            }
        }

        private static class Query {
            static final String QR_CODE = "code";

            private Query() {
            }
        }

        private Constants() {
        }
    }
}
