/*
 * Declares the two sides of the cancellation screen: the view receives results, and the presenter
 * cancels and then reloads the user.
 */
package com.telrotra.android.presentation.settings.services;

import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseView;

public class UnsubscribeContract {

    interface View extends BaseView {

        void saveUserDetails(UserQuery user);

        void subscriptionCanceled();
    }

    interface Presenter {
        void cancelSubscription(String reason, String comment);

        void getUserDetails();
    }
}
