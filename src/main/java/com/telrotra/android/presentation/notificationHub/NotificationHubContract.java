/*
 * Pairs the hub's view, which shows card lists grouped under string keys, with a presenter that
 * loads cards for a latitude and longitude.
 */
package com.telrotra.android.presentation.notificationHub;

import com.telrotra.android.data.entity.cards.types.BaseCard;
import com.telrotra.android.presentation.base.BaseView;

import java.util.List;
import java.util.Map;

class NotificationHubContract {

    interface View extends BaseView {
        void showNotificationCards(Map<String, List<BaseCard>> cardList);
    }

    interface Presenter {
        void getNotificationCards(double latitude, double longitude);
    }
}
