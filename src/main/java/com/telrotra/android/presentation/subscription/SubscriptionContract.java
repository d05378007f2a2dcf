/*
 * Declares the two interfaces that the subscription presenter and its view talk through. Presenter
 * lists the actions a screen can request. View extends BaseView with the callbacks the presenter
 * makes with results, errors, saved user data and the data needed to confirm a payment.
 */
package com.telrotra.android.presentation.subscription;

import com.telrotra.android.data.entity.subscription.product.SubscriptionProduct;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseView;

import java.util.List;

import javax.annotation.Nonnull;

class SubscriptionContract  {

    interface View extends BaseView {

        void primaryPaymentSet();

        void saveUserDetails(UserQuery user);

        void tryToAuthorizePayment(String paymentMethodId, String clientSecret, String stripeAccount);

        void onSubscriptionPurchased();

        void subscriptionFetchingFailed(String error);

        void showSubscriptions(List<SubscriptionProduct> subscriptionProducts);

        void confirmPaymentIntent(String clientSecret, String stripeAccount);

        /**
         * The overload with a request body serves the Google purchase path, carrying the stored
         * request string ahead of the client secret and account.
         */
        void confirmPaymentIntent(String requestBody, String clientSecret, String stripeAccount);

        void requestAdditionalInfoFromUser(String message);
    }

    interface Presenter  {

        void getSubscriptions();

        void setPrimaryPaymentType(String payment_method_id);

        void getUserDetails();

        void buyProduct(@Nonnull String payment_method_id);

        /**
         * Besides the payment method id, takes a request string that is returned to the view if
         * the payment needs confirmation.
         */
        void buyProductGoogle(String payment_method_id, String request);
    }

}
