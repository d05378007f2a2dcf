/*
 * Wraps the Zendesk chat singleton Chat.INSTANCE: initChatSDK binds it to an account key, and
 * openChat fills in visitor details from the stored user. openChat also tags the request with the
 * OS release, device name and trip count, logs APP_CHAT and opens the messaging screen. closeChat
 * clears cached data and identity, then ends the chat. The SDK reports back only through callbacks
 * that write debug logs, so failures never reach the caller.
 */
package com.telrotra.android.common.helpers;

import android.content.Context;
import android.os.Build;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseActivity;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import timber.log.Timber;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.VisitorInfo;
import zendesk.configurations.Configuration;
import zendesk.messaging.MessagingActivity;
import zendesk.support.request.RequestActivity;

public class ChatManager {

    private static final String TAG = ChatManager.class.getSimpleName();
    public static final int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 100;


    public static void initChatSDK(Context context) {
        String accountKey = "YOUR_CHAT_ACCOUNT_KEY";
        // Initialize the SDK
        Chat.INSTANCE.init(context, accountKey);
    }

    /**
     * Each null field becomes the literal "unknown" rather than being left out, so the SDK always
     * receives all three values.
     */
    public static void setUpVisitor(String name, String email, String phoneNumber) {
        Chat.INSTANCE.providers().profileProvider().setVisitorInfo(VisitorInfo.builder()
                .withName(name != null ? name : "unknown")
                .withEmail(email != null ? email : "unknown")
                .withPhoneNumber(phoneNumber != null ? phoneNumber : "unknown")
                .build(), new ZendeskCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Timber.d("Added user info");
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                Timber.d(errorResponse.getReason());
            }
        });
    }

    public static void openChat(BaseActivity activity) {
        UserQuery currentUser = activity.getUserFromPrefs();
        // Stays "NaN" when no user is stored, and that text is still sent as a tag; with a user it
        // becomes, for example, "Trips: 12".
        String tripsCount = "NaN";

        if (currentUser != null){
            setUpVisitor(currentUser.getFullName(activity), currentUser.getEmail(), currentUser.getPhoneNumber());
            tripsCount = "Trips: " + currentUser.getNumberOfTrips();
        }

        // With the pre-chat form off, visitor details come only from setUpVisitor above, which
        // runs only when a user is stored.
        ChatConfiguration chatConfiguration = ChatConfiguration.builder()
                .withPreChatFormEnabled(false) //Step is off
                .build();


        // Set up the Request Activity with data
        final Configuration requestConfig = RequestActivity.builder()
                .withTags("Android", String.valueOf(Build.VERSION.RELEASE), getDeviceName(), tripsCount)
                .config();


        activity.getAnalytics().trackMixpanelEvent(AnalyticsManager.APP_CHAT, null);


        MessagingActivity.builder().withEngines(ChatEngine.engine()).withToolbarTitle(activity.getString(R.string.live_chat))
                .show(activity, requestConfig, chatConfiguration);

    }

    public static void closeChat() {
        Chat.INSTANCE.clearCache();
        Chat.INSTANCE.resetIdentity();
        Chat.INSTANCE.providers().chatProvider().endChat(new ZendeskCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Timber.d("Chat ended");
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                Timber.d(errorResponse.getReason());
            }
        });
    }

    /**
     * Avoids repeating the maker: manufacturer "abc" with model "abc X1" gives "Abc X1", and model
     * "X1" also gives "Abc X1".
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases only the first character and leaves the rest as is, so "abc def" becomes "Abc
     * def"; null or empty input gives an empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

}
