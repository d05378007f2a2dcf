/*
 * Collects analytics calls from the app and republishes them as RxJava streams of Mixpanel events,
 * Facebook events and user properties, exposed through the two stream-provider interfaces.
 * Tracking methods only build event or property objects and push them into PublishSubjects.
 * Delivery to the analytics SDKs therefore happens in whatever subscribes to those streams, and
 * anything emitted before a subscriber attaches is lost. Some calls go straight to the Mixpanel
 * SDK instead: super-property increments, identification, push-token lookup and the flushes in
 * onDestroy. Screen tracking maps an activity or fragment's simple class name to an event id
 * through AnalyticsManager and skips names without a mapping.
 */
package com.telrotra.android.common.helpers;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.utils.DateUtils;
import com.telrotra.android.data.entity.subscription.Subscription;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.metrics.EventsStreamProvider;
import com.telrotra.android.metrics.PropertiesStreamProvider;
import com.telrotra.android.metrics.events.FacebookEvent;
import com.telrotra.android.metrics.events.MixPanelEvent;
import com.telrotra.android.metrics.userProperties.MixPanelUserProperty;
import com.telrotra.android.metrics.userProperties.UserProperty;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.base.BaseFragment;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AnalyticsHelper implements EventsStreamProvider, PropertiesStreamProvider {

    private static final String APP_CLOSED = "App Closed";
    private static final String APP_OPEN = "App Open";

    /**
     * SDK handles and the screen-name mapper, all created once in the constructor.
     */
    private final MixpanelAPI mixpanelAPI;
    private final AppEventsLogger appEventsLogger;
    private final AnalyticsManager analyticsManager;

    /**
     * Assigned only in the constructor, so the Observables returned by the stream getters stay the
     * same objects for the helper's lifetime.
     */
    private PublishSubject<MixPanelEvent> eventPubSubMixpanel;
    private PublishSubject<FacebookEvent> eventPubSubFacebook;
    private PublishSubject<UserProperty> propertyPubSub;

    @Inject
    public AnalyticsHelper(@ApplicationContext Context context) {
        this.mixpanelAPI =
                MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_TOKEN");
        this.appEventsLogger = AppEventsLogger.newLogger(context);
        this.analyticsManager = new AnalyticsManager();
        eventPubSubMixpanel = PublishSubject.create();
        eventPubSubFacebook = PublishSubject.create();
        propertyPubSub = PublishSubject.create();
    }

    private void trackMixpanelEvent(MixPanelEvent mixPanelEvent) {
        eventPubSubMixpanel.onNext(mixPanelEvent);
    }

    private void updateUserProperty(UserProperty userProperty) {
        propertyPubSub.onNext(userProperty);
    }

    public void updateUserProperty(String key, Object value) {
        // Adds the "$" prefix that every property key here uses, e.g. "emailNotification" becomes
        // "$emailNotification".
        updateUserProperty(new MixPanelUserProperty("$" + key, value));
    }

    public void identifyUser(String email) {
        if (mixpanelAPI != null) {
            mixpanelAPI.getPeople().identify(mixpanelAPI.getDistinctId());
        }
    }

    public void onDestroy() {
        // The close event is emitted before both SDKs are flushed.
        trackAppClosed();
        if (mixpanelAPI != null) {
            mixpanelAPI.flush();
        }
        if (appEventsLogger != null) {
            appEventsLogger.flush();
        }
    }

    public void updateLocalUserProperties(boolean emailEnabled, boolean pushEnabled,
            boolean textEnabled) {
        // Each flag is a separate property update, so subscribers receive three emissions in this
        // order.
        updateUserProperty("emailNotification", emailEnabled);
        updateUserProperty("pushNotification", pushEnabled);
        updateUserProperty("textNotification", textEnabled);
    }

    @Override
    public Observable<MixPanelEvent> mixpanelStream() {
        // Returns the subject itself, typed as Observable so callers subscribe rather than emit.
        return eventPubSubMixpanel;
    }

    @Override
    public Observable<FacebookEvent> facebookStream() {
        return eventPubSubFacebook;
    }

    @Override
    public Observable<UserProperty> propertiesStream() {
        return propertyPubSub;
    }

    public void trackMixpanelEvent(String eventId, HashMap<String, Object> properties) {
        MixPanelEvent mixPanelEvent = new MixPanelEvent(eventId, properties);
        eventPubSubMixpanel.onNext(mixPanelEvent);
    }

    /**
     * Convenience form for a single string property, wrapped in a fresh one-entry map.
     */
    public void trackMixpanelEvent(String eventId, String property, String value) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(property, value);
        MixPanelEvent mixPanelEvent = new MixPanelEvent(eventId, properties);
        eventPubSubMixpanel.onNext(mixPanelEvent);
    }

    public void incrementSuperProperty(String key) {

        // Reads Mixpanel's current super properties, changes one entry and registers the whole
        // object back.
        JSONObject mixpanelSuperProperties = getMixpanelAPI().getSuperProperties();

        if (mixpanelSuperProperties.has(key)) {

            try {
                // E.g. a stored 3 becomes 4; a value that isn't an int throws JSONException, and
                // nothing is registered.
                int update =
                        mixpanelSuperProperties.getInt(key)
                                + 1; //Add +1 to the saved Value of the given MixPanel Super Property
                mixpanelSuperProperties.put(key, update); //Put the update in to the properties
                getMixpanelAPI().registerSuperProperties(
                        mixpanelSuperProperties); //Update the Super Property for key
            } catch (JSONException ignored) {

            }
        } else {
            try {
                // The first increment of a key stores 1; registration below runs even if this put
                // failed.
                mixpanelSuperProperties.put(key,
                        1); //Put the new Super Property with value of 1 into the object
            } catch (JSONException ignored) {

            }
            getMixpanelAPI().registerSuperProperties(
                    mixpanelSuperProperties); //Register the new Super Property that has value 1
        }
    }

    public void trackFacebookEvent(String eventId, HashMap<String, Object> properties) {
        FacebookEvent facebookEvent = new FacebookEvent(eventId, properties);
        eventPubSubFacebook.onNext(facebookEvent);
    }

    public void timeEvent(String eventId) {
        // Goes through the same subject as ordinary events; the extra true flag and the null
        // properties are what set this emission apart.
        MixPanelEvent mixPanelEvent = new MixPanelEvent(eventId, null, true);
        eventPubSubMixpanel.onNext(mixPanelEvent);
    }

    public void updateUser(UserQuery user) {
        updateUserProperty(new MixPanelUserProperty("$app_name", "Skip"));
        updateUserProperty(new MixPanelUserProperty("$first_name", user.getFirstName()));
        updateUserProperty(new MixPanelUserProperty("$email", user.getEmail()));
        updateUserProperty(new MixPanelUserProperty("$auto_refill", user.isTopUp()));
        // The balance is sent only when the wallet isn't empty, so an empty wallet produces no
        // $wallet update.
        if (!user.isWalletEmpty()) {
            updateUserProperty(new MixPanelUserProperty("$wallet", user.getBalance()));
        }
        // Sent as a boolean: true whenever a license object exists, whatever it holds.
        updateUserProperty(new MixPanelUserProperty("$license", user.getLicense() != null));

        if (user.getSubscriptions() != null && !user.getSubscriptions().isEmpty()) {
            // Only the first subscription in the list is reported.
            Subscription subscription = user.getSubscriptions().get(0);
            // Days between the current period end, parsed to milliseconds, and now, as computed by
            // DateUtils.
            int days = DateUtils.getDaysBetween(
                    DateUtils.getDate(subscription.getCurrentPeriodEnd()).getTime(),
                    System.currentTimeMillis());

            updateUserProperty(
                    new MixPanelUserProperty("$subscriptionStatus", subscription.getStatus()));
            updateUserProperty(new MixPanelUserProperty("$autorenewal", !subscription.isCancelAtPeriodEnd()));
            updateUserProperty(new MixPanelUserProperty("$daysUntilRenewal", days));
            if (subscription.getPaymentMethod() != null) {
                // A wallet takes precedence over a card; with neither, no payment-method property
                // is sent.
                if (subscription.getPaymentMethod().getWallet() != null) {
                    updateUserProperty(new MixPanelUserProperty("$activePaymentMethod",
                            subscription.getPaymentMethod().getWallet().getType()));
                } else if (subscription.getPaymentMethod().getCard() != null) {
                    updateUserProperty(new MixPanelUserProperty("$activePaymentMethod",
                            subscription.getPaymentMethod().getCard().getBrand()));
                }
            }
        }
        updateUserProperty(new MixPanelUserProperty("$hasMyTelrotra", user.hasMyTelrotra()));
    }

    public void trackAppOpened() {
        trackMixpanelEvent(new MixPanelEvent(APP_OPEN, null));
    }

    private void trackAppClosed() {
        trackMixpanelEvent(new MixPanelEvent(APP_CLOSED, null));
    }

    public void trackActivity(BaseActivity activity) {
        String className = activity.getClass().getSimpleName();
        // Null when AnalyticsManager has no event for this class name, in which case nothing is
        // tracked.
        String eventId = analyticsManager.getEventFromActivity(className);

        if (eventId != null) {
            trackMixpanelEvent(new MixPanelEvent(eventId, null));
        }
    }

    public void trackFragment(BaseFragment fragment) {
        String className = fragment.getClass().getSimpleName();
        String eventId = analyticsManager.getEventFromFragment(className);

        if (eventId != null) {
            trackMixpanelEvent(new MixPanelEvent(eventId, null));
        }
    }

    /**
     * Same lookup as the fragment overload, for callers that supply the class name directly.
     */
    public void trackFragment(String className) {
        String eventId = analyticsManager.getEventFromFragment(className);

        if (eventId != null) {
            trackMixpanelEvent(new MixPanelEvent(eventId, null));
        }
    }

    public MixpanelAPI getMixpanelAPI() {
        return mixpanelAPI;
    }

    public AppEventsLogger getFacebookLogger() {
        return appEventsLogger;
    }

    public String getCurrentFirebaseTokenId() {
        // Reads the push registration id held by the Mixpanel people API.
        return mixpanelAPI.getPeople().getPushRegistrationId();
    }
}
