package com.telrotra.android;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.mapbox.mapboxsdk.Mapbox;
import com.telrotra.android.common.di.components.ApplicationComponent;
import com.telrotra.android.common.di.components.DaggerApplicationComponent;
import com.telrotra.android.common.di.modules.ApplicationModule;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.ChatManager;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.metrics.events.FacebookEvent;
import com.telrotra.android.metrics.events.MixPanelEvent;
import com.telrotra.android.metrics.userProperties.UserProperty;

import java.util.Map;

import timber.log.Timber;

import zendesk.core.Zendesk;
import zendesk.support.Support;

/**
 * Builds the application graph and starts the SDKs the rest of the app uses without starting them
 * itself. Every injected class reaches the graph through get(Context).getComponent().
 */
public class TelrotraApplication extends Application {

    private static final String MAPBOX_ACCESS_TOKEN = "YOUR_MAPBOX_ACCESS_TOKEN";
    private static final String ZENDESK_URL = "YOUR_ZENDESK_URL";
    private static final String ZENDESK_APPLICATION_ID = "YOUR_ZENDESK_APPLICATION_ID";
    private static final String ZENDESK_OAUTH_CLIENT_ID = "YOUR_ZENDESK_OAUTH_CLIENT_ID";

    private ApplicationComponent applicationComponent;

    public static TelrotraApplication get(Context context) {
        return (TelrotraApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // LogUtils and the Timber calls print only through a planted tree.
        Timber.plant(new Timber.DebugTree());
        // Crashlytics (CrashlyticsHelper) and messaging work on the default FirebaseApp, built
        // from the google-services string resources.
        FirebaseApp.initializeApp(this);
        // AnalyticsHelper builds its AppEventsLogger, which needs the initialised SDK; the app id
        // comes from the manifest meta-data com.facebook.sdk.ApplicationId.
        FacebookSdk.sdkInitialize(this);
        // Map views need the Mapbox instance before they are inflated.
        Mapbox.getInstance(this, MAPBOX_ACCESS_TOKEN);
        // Zendesk.INSTANCE.provider(), used for push registration, is null until init.
        Zendesk.INSTANCE.init(this, ZENDESK_URL, ZENDESK_APPLICATION_ID, ZENDESK_OAUTH_CLIENT_ID);
        // Support.INSTANCE.provider(), which CustomerSupportManager asks for unread tickets, is
        // null until init.
        Support.INSTANCE.init(Zendesk.INSTANCE);
        // Chat.INSTANCE, used by every ChatManager method, is set up here.
        ChatManager.initChatSDK(this);

        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.inject(this);

        sendAnalytics(applicationComponent.analyticsHelper());
    }

    public ApplicationComponent getComponent() {
        return applicationComponent;
    }

    /**
     * AnalyticsHelper only publishes events and user properties; these subscriptions send them to
     * Mixpanel and Facebook for the life of the process.
     */
    private void sendAnalytics(AnalyticsHelper analyticsHelper) {
        analyticsHelper.mixpanelStream().subscribe(event -> {
            if (event.isTimeEvent()) {
                analyticsHelper.getMixpanelAPI().timeEvent(event.getEventId());
            } else {
                analyticsHelper.getMixpanelAPI().trackMap(event.getEventId(), event.getProperties());
            }
        }, throwable -> LogUtils.errorLog(MixPanelEvent.class.getSimpleName(), throwable.getMessage()));

        analyticsHelper.facebookStream().subscribe(
                event -> analyticsHelper.getFacebookLogger().logEvent(event.getEventId(), toBundle(event.getProperties())),
                throwable -> LogUtils.errorLog(FacebookEvent.class.getSimpleName(), throwable.getMessage()));

        analyticsHelper.propertiesStream().subscribe(
                property -> analyticsHelper.getMixpanelAPI().getPeople().set(property.getKey(), property.getValue()),
                throwable -> LogUtils.errorLog(UserProperty.class.getSimpleName(), throwable.getMessage()));
    }

    /**
     * Facebook event parameters are strings or numbers; every value is sent as its string form.
     */
    private static Bundle toBundle(Map<String, Object> properties) {
        if (properties == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }
}
