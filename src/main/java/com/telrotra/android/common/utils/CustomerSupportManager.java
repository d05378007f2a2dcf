package com.telrotra.android.common.utils;

import androidx.annotation.Nullable;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import zendesk.support.ProviderStore;
import zendesk.support.RequestProvider;
import zendesk.support.RequestUpdates;
import zendesk.support.Support;

/**
 * Asks the support service (Zendesk Support) how many of the user's support tickets have replies
 * the user hasn't seen, and tells a SupportTicketsListener.
 */
public class CustomerSupportManager {

    public interface SupportTicketsListener {
        void updateUnreadTicketsCount(int unreadCount);
    }

    @Nullable
    private SupportTicketsListener supportTicketsListener;
    /**
     * The request under way; closeConnection makes it answer nobody.
     */
    @Nullable
    private UnreadCountCallback pendingCallback;

    public void setSupportTicketsListener(@Nullable SupportTicketsListener supportTicketsListener) {
        this.supportTicketsListener = supportTicketsListener;
    }

    /**
     * Asks for the count of tickets with unseen replies. The answer goes to the given listener or,
     * with null, to the one set with setSupportTicketsListener. Nothing is answered while the
     * support service is not set up, or when it fails.
     */
    public void getUnreadMessagesCount(@Nullable SupportTicketsListener listener) {
        ProviderStore providerStore = Support.INSTANCE.provider();
        if (providerStore == null) {
            return;
        }
        RequestProvider requestProvider = providerStore.requestProvider();
        if (pendingCallback != null) {
            pendingCallback.cancel();
        }
        pendingCallback = new UnreadCountCallback(listener);
        requestProvider.getUpdatesForDevice(pendingCallback);
    }

    /**
     * Stops the request under way from answering and lets go of the listener, e.g. when the
     * screen that listens goes away.
     */
    public void closeConnection() {
        if (pendingCallback != null) {
            pendingCallback.cancel();
            pendingCallback = null;
        }
        supportTicketsListener = null;
    }

    private class UnreadCountCallback extends ZendeskCallback<RequestUpdates> {
        @Nullable
        private final SupportTicketsListener listener;
        private boolean cancelled;

        UnreadCountCallback(@Nullable SupportTicketsListener listener) {
            this.listener = listener;
        }

        void cancel() {
            cancelled = true;
        }

        @Override
        public void onSuccess(RequestUpdates requestUpdates) {
            if (cancelled) {
                return;
            }
            if (pendingCallback == this) {
                pendingCallback = null;
            }
            SupportTicketsListener target = listener != null ? listener : supportTicketsListener;
            if (target != null && requestUpdates != null) {
                target.updateUnreadTicketsCount(requestUpdates.totalUpdates());
            }
        }

        @Override
        public void onError(ErrorResponse errorResponse) {
            if (pendingCallback == this) {
                pendingCallback = null;
            }
            LogUtils.debugLog(CustomerSupportManager.class.getSimpleName(),
                    "Unread tickets not available: " + (errorResponse != null ? errorResponse.getReason() : null));
        }
    }
}
