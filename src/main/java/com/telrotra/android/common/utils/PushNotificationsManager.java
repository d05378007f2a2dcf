/*
 * Registers and unregisters this device for Zendesk push notifications with a given FCM token.
 * Each outcome goes to an optional ZendeskProviderListener and to the debug log. Both calls go
 * through the Zendesk provider store and finish asynchronously in callbacks. If the store is null,
 * the call does nothing and no listener method runs. The listener field is read when a callback
 * fires, so it must be set before completion to receive the result.
 */
package com.telrotra.android.common.utils;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import zendesk.core.ProviderStore;
import zendesk.core.Zendesk;

public class PushNotificationsManager {

    /**
     * The log tag is the simple name of PushNotificationsInterface, so entries appear under
     * "PushNotificationsInterface".
     */
    private static final String TAG = PushNotificationsInterface.class.getSimpleName();

    public PushNotificationsManager(){

    }

    interface PushNotificationsInterface {
        void newFcmToken(String fcmToken);
    }

    /**
     * Package-private, so implementers must live in this package; it has one method per outcome of
     * registering and unregistering.
     */
    interface ZendeskProviderListener {
        void providerRegisterCompleted(String identifier);

        void providerRegisterFailed(String reason);

        void providerUnregisterCompleted();

        void providerUnregisterFailed(String reason);
    }

    private PushNotificationsInterface pushNotificationsInterface;

    private ZendeskProviderListener zendeskProviderListener;

    public void setPushNotificationsInterface(PushNotificationsInterface
                                                      pushNotificationsInterface) {
        this.pushNotificationsInterface = pushNotificationsInterface;
    }

    public void setZendeskProviderListener(ZendeskProviderListener
                                                   zendeskProviderListener) {
        this.zendeskProviderListener = zendeskProviderListener;
    }

    public void getFcmToken() {
    }

    public void registerZendeskPushNotifications(String fcmToken) {
        ProviderStore providerStore = Zendesk.INSTANCE.provider();
        if (null != providerStore) {
            providerStore.pushRegistrationProvider()
                    .registerWithDeviceIdentifier(fcmToken, new ZendeskCallback<String>() {
                        @Override
                        public void onSuccess(final String s) {
                            // A null listener is allowed; the result is then only logged.
                            if (zendeskProviderListener != null) {
                                zendeskProviderListener.providerRegisterCompleted(s);
                            }
                            LogUtils.debugLog(TAG, "Zendesk registration completed: " + s);
                        }

                        @Override
                        public void onError(final ErrorResponse errorResponse) {
                            if (zendeskProviderListener != null) {
                                // Only the ErrorResponse reason text reaches the listener and the
                                // log.
                                zendeskProviderListener.providerRegisterFailed(
                                        errorResponse.getReason());
                            }
                            LogUtils.debugLog(TAG, "Zendesk registration failed: " +
                                    errorResponse.getReason());
                        }
                    });
        }
    }

    public void unregisterZendeskPushNotifications() {
        ProviderStore providerStore = Zendesk.INSTANCE.provider();
        if (null != providerStore) {
            // Unregistration takes no token and mirrors registration: success and failure reach
            // the matching listener method and the log.
            providerStore.pushRegistrationProvider()
                    .unregisterDevice(new ZendeskCallback<Void>() {
                        @Override
                        public void onSuccess(final Void aVoid) {
                            if (zendeskProviderListener != null) {
                                zendeskProviderListener.providerUnregisterCompleted();
                            }
                            LogUtils.debugLog(TAG, "Zendesk unregistration completed!");
                        }

                        @Override
                        public void onError(final ErrorResponse errorResponse) {
                            if (zendeskProviderListener != null) {
                                zendeskProviderListener.providerUnregisterFailed(
                                        errorResponse.getReason());
                            }
                            LogUtils.debugLog(TAG, "Zendesk unregistration failed: " +
                                    errorResponse.getReason());
                        }
                    });
        }
    }

}
