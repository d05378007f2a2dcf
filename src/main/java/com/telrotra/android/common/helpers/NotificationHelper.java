/*
 * Posts a single high-importance notification that opens MainActivity when tapped. The constructor
 * fetches the system NotificationManager and fixes one channel id and one notification id.
 * createNotification builds the notification, registers the channel on Android O and later, and
 * posts it.
 */
package com.telrotra.android.common.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.telrotra.android.R;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.presentation.main.MainActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationHelper {

    private NotificationManager notificationManager;
    private Context context;
    private String CHANNEL_ID;
    /**
     * Every notification uses this same id, so a new one replaces any earlier one still on screen.
     */
    private int NOTIFICATION_ID;

    @Inject
    public NotificationHelper(@ApplicationContext Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CHANNEL_ID = "channel_skip_push";
        NOTIFICATION_ID = 14101990;
    }

    public void createNotification(String title, String message, @DrawableRes int largeIcon) {
        Intent intent = new Intent(context, MainActivity.class);
        // Uses request code 0 and no flags; the intent only launches MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.ic_notification)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(pendingIntent);
        // A value of 0 means no large icon; any other value is decoded as a drawable resource.
        if (largeIcon != 0)
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));

        // Channels exist only from Android O on. The channel is created on every call, and the
        // system keeps the settings of a channel that already exists under the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Skip InApp",
                NotificationManager.IMPORTANCE_HIGH);

            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.YELLOW);
            notificationChannel.enableVibration(true);
            // Durations are in milliseconds and alternate between waiting and vibrating, starting
            // with a 100 ms wait.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            if (notificationManager != null) {
                builder.setChannelId(CHANNEL_ID);

                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        if (notificationManager != null)
            notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public Context getContext() {
        return context;
    }
}
