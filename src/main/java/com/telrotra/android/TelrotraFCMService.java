/*
 * Receives push messages, injects its dependencies on each one, and sends each message down one of
 * two paths. Messages with an "mp_message" key get a notification icon name added and go to the
 * Mixpanel base service. All other messages become a local notification: buildNotification picks a
 * launch intent, readInboundIntent copies title, body and extras from the data map into a
 * NotificationData holder, and one of three builder methods, chosen by API level, builds an
 * auto-cancelling notification. Every local notification is posted under one fixed id, so a newer
 * one replaces the one still shown.
 */
package com.telrotra.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.RemoteMessage;
import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;
import com.telrotra.android.presentation.main.DeepLinkingActivity;
import com.mixpanel.android.mpmetrics.MixpanelFCMMessagingService;

import javax.inject.Inject;

import timber.log.Timber;

public class TelrotraFCMService extends MixpanelFCMMessagingService {

    /**
     * Reusing this id in every notify call makes a new push replace the previous local
     * notification instead of stacking next to it.
     */
    private static final int NOTIFICATION_ID = 13061990;

    // The id of the channel.
    private static final String CHANNEL_ID = "channel_telrotra_push_promotions";
    private static final String CHANNEL_NAME = "Telrotra Promotions";
    private static final String TAG = "TelrotraFCMService";

    /**
     * Filled by the component's inject call at the start of onMessageReceived and read only after
     * that.
     */
    @Inject DeepLinkHelper deepLinkHelper;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        ((TelrotraApplication) getApplicationContext()).getComponent().inject(this);
        
        String deeplink = remoteMessage.getData().get("deeplink");

        // A "deeplink" entry is parsed and handed to the helper before either display path runs,
        // so both Mixpanel and local pushes reach it.
        if (deeplink != null) {
            Uri deeplinkUri = Uri.parse(deeplink);
            deepLinkHelper.getDeepLinkFromUri(deeplinkUri);
        }

        // Pushes that contain "mp_message" get an "mp_icnm" entry written into the same data map
        // before the base class handles them.
        if (remoteMessage.getData().containsKey("mp_message")) {
            remoteMessage.getData().put("mp_icnm", "ic_notification");
            super.onMessageReceived(remoteMessage);
        } else {
            Timber.tag(TAG).d("On new message received");
            showPushNotification(getApplicationContext(), remoteMessage);
        }
    }

    @Override
    public void onNewToken(String s) {
        // Only delegates to the base class; no token handling is added here.
        super.onNewToken(s);
    }

    private void showPushNotification(Context context, RemoteMessage remoteMessage) {
        Notification notification = buildNotification(context.getApplicationContext(), remoteMessage);
        // When buildNotification returns null, nothing is posted.
        if (notification != null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    private Notification buildNotification(Context context, RemoteMessage remoteMessage) {
        // The app's launcher intent can be null for a package without a launch activity. Setting
        // its action to the current time in milliseconds gives each message's intent a distinct
        // action, so a later PendingIntent does not match an earlier one.
        Intent defaultIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (defaultIntent != null) {
            defaultIntent.setAction(Long.toString(System.currentTimeMillis()));
        }

        NotificationData notificationData = readInboundIntent(context, remoteMessage, defaultIntent);

        if (notificationData == null) {
            return null;
        }

        Timber.tag(TAG).d("Notification received: %s", notificationData.message);

        // With request code 0 and FLAG_UPDATE_CURRENT, a pending intent that matches an existing
        // one has its extras replaced by this message's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationData.intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification result = null;
        // API 26 and above require a channel; older devices use one of the two builders without a
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            result = makeNotificationSDK26OrHigher(context, pendingIntent, notificationData);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = makeNotificationSDK21OrHigher(context, pendingIntent, notificationData);
        }
        else {
            result = makeNotificationSDK16OrHigher(context, pendingIntent, notificationData);
        }

        return result;
    }

    /**
     * Immutable holder that carries the title, the body text and the tap intent from
     * readInboundIntent to the builder methods.
     */
    private static class NotificationData {
        public final CharSequence title;
        public final String message;
        public final Intent intent;

        private NotificationData(CharSequence title, String message, Intent intent) {
            this.title = title;
            this.message = message;
            this.intent = intent;
        }
    }

    private NotificationData readInboundIntent(Context context, RemoteMessage remoteMessage, Intent defaultIntent) {
        String title = remoteMessage.getData().get("title");
        String message = remoteMessage.getData().get("body");
        String uri = remoteMessage.getData().get("uri");

        String action = remoteMessage.getData().get("action");
        String data = remoteMessage.getData().get("data");
        String deeplink = remoteMessage.getData().get("deeplink");

        Intent intent;
        // A non-null "data" entry sends the tap to DeepLinkingActivity; otherwise the tap opens
        // the launch intent prepared in buildNotification.
        if (data != null) {
            intent = new Intent();
            intent.setClass(context, DeepLinkingActivity.class);
        }
        else {
            intent = defaultIntent;
        }

        Intent outboundIntent = buildNotificationIntent(intent,action,data,deeplink);

        return new NotificationData(title, message, outboundIntent);
    }

    private Intent buildNotificationIntent(Intent intent, String action, String data, String deeplink) {
        // All three extras are put even when their values are null, so the receiving activity
        // always finds the keys "action", "data" and "deeplink".
        intent.putExtra("action", action);
        intent.putExtra("data", data);
        intent.putExtra("deeplink", deeplink);
        return intent;
    }

    /**
     * Registers the channel on every call; registering an id that already exists keeps the
     * existing channel rather than creating a second one.
     */
    protected static Notification makeNotificationSDK26OrHigher(Context context, PendingIntent pendingIntent, NotificationData notificationData) {

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel nc = new NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(nc);
        Notification.Builder builder = new Notification.Builder(context)
                .setTicker(notificationData.message)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(notificationData.title)
                .setContentText(notificationData.message)
                .setContentIntent(pendingIntent)
                .setStyle(new Notification.BigTextStyle().bigText(notificationData.message))
                .setSmallIcon(R.mipmap.ic_notification)
                .setChannelId(CHANNEL_ID);
        Notification result = builder.build();
        // FLAG_AUTO_CANCEL removes the notification from the shade when the user taps it.
        result.flags |= Notification.FLAG_AUTO_CANCEL;
        return result;
    }

    /**
     * Builds the same content as the API 26 version, but without a channel.
     */
    protected static Notification makeNotificationSDK21OrHigher(Context context, PendingIntent pendingIntent, NotificationData notificationData) {
        Notification.Builder builder = new Notification.Builder(context)
                .setTicker(notificationData.message)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(notificationData.title)
                .setContentText(notificationData.message)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_notification)
                .setStyle(new Notification.BigTextStyle().bigText(notificationData.message));


        Notification result = builder.build();
        result.flags |= Notification.FLAG_AUTO_CANCEL;
        return result;
    }

    /**
     * Identical to the API 21 builder; it is kept as a separate branch for devices below Lollipop.
     */
    protected static Notification makeNotificationSDK16OrHigher(Context context, PendingIntent pendingIntent, NotificationData notificationData) {
        Notification.Builder builder = new Notification.Builder(context)
                .setTicker(notificationData.message)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(notificationData.title)
                .setContentText(notificationData.message)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_notification)
                .setStyle(new Notification.BigTextStyle().bigText(notificationData.message));
        Notification result = builder.build();
        result.flags |= Notification.FLAG_AUTO_CANCEL;
        return result;
    }

}
