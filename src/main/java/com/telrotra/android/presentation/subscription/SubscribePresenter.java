/*
 * Turns requests from the subscription screen into use-case calls and routes each result back to
 * the attached view. Every public action checks that a view is attached, shows loading, and runs
 * one of four injected use cases with its own private observer. A purchase that completes at once
 * triggers a user-details reload. One that still needs confirmation hands the client secret and
 * account back to the view. Most observer callbacks test view() for null, because a result can
 * come back after detachView, which clears all four use cases.
 */
package com.telrotra.android.presentation.subscription;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.subscription.product.ProductBody;
import com.telrotra.android.data.entity.subscription.product.ProductPaymentData;
import com.telrotra.android.data.entity.subscription.product.SubscriptionProduct;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.DefaultViewObserver;
import com.telrotra.android.domain.interactor.StripePaymentObserver;
import com.telrotra.android.domain.interactor.payment.BuyProductUseCase;
import com.telrotra.android.domain.interactor.payment.GetSubscriptions;
import com.telrotra.android.domain.interactor.payment.SetPrimaryPaymentType;
import com.telrotra.android.domain.interactor.user.UserDetails;
import com.telrotra.android.presentation.base.BasePresenter;
import com.telrotra.android.presentation.base.BaseView;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

@PerActivity
public class SubscribePresenter extends BasePresenter<SubscriptionContract.View> implements SubscriptionContract.Presenter {

    private final GetSubscriptions getSubscriptionsUseCase;
    private final BuyProductUseCase buyProductUseCase;
    private final SetPrimaryPaymentType setPrimaryPaymentTypeUseCase;
    private final UserDetails userDetailsUseCase;

    @Inject public SubscribePresenter(GetSubscriptions getSubscriptionsUseCase, BuyProductUseCase buyProductUseCase, SetPrimaryPaymentType setPrimaryPaymentTypeUseCase, UserDetails userDetailsUseCase) {
        this.getSubscriptionsUseCase = getSubscriptionsUseCase;
        this.buyProductUseCase = buyProductUseCase;
        this.setPrimaryPaymentTypeUseCase = setPrimaryPaymentTypeUseCase;
        this.userDetailsUseCase = userDetailsUseCase;
    }

    @Override
    public void detachView() {
        // The view is detached first, then every use case is cleared; the observers below still
        // guard against a null view in case a result arrives afterwards.
        super.detachView();
        getSubscriptionsUseCase.clear();
        buyProductUseCase.clear();
        setPrimaryPaymentTypeUseCase.clear();
        userDetailsUseCase.clear();
    }


    @Override
    public void buyProduct(@Nonnull String variant_id) {
        // Every action follows the same order: ensure a view is attached, show loading, then
        // execute. The matching observer is left to hide loading or move on to the next step.
        checkViewAttached();
        view().showLoading();
        this.buyProductUseCase.execute(new ProductBody(variant_id), new BuyProductObserver());
    }

    @Override
    public void buyProductGoogle(String payment_method_id, String request) {
        checkViewAttached();
        view().showLoading();
        // The raw request string is stored on the observer so that, if the payment needs
        // confirmation, it can be passed back to the view together with the client secret.
        BuyProductGoogleObserver observer = new BuyProductGoogleObserver();
        observer.setRequest(request);
        this.buyProductUseCase.execute(new ProductBody(payment_method_id), observer);
    }


    @Override
    public void getSubscriptions() {
        checkViewAttached();
        view().showLoading();
        getSubscriptionsUseCase.execute(new GetSubscriptionsObserver());
    }

    @Override
    public void setPrimaryPaymentType(String payment_method_id) {
        checkViewAttached();
        view().showLoading();
        setPrimaryPaymentTypeUseCase.execute(payment_method_id, new SetPrimaryMethodObserver());
    }

    @Override
    public void getUserDetails() {
        checkViewAttached();
        view().showLoading();
        // The result goes to UserDetailsObserver, which hands the user to the view for saving.
        userDetailsUseCase.executeAndWaitForSubscriptionsUpdate(true, new UserDetailsObserver());
    }

    /**
     * Delivers the fetched product list to the view; on error it passes the exception's localized
     * message to subscriptionFetchingFailed.
     */
    private class GetSubscriptionsObserver extends DefaultViewObserver<List<SubscriptionProduct>> {

        @Override
        public BaseView getView() {
            return view();
        }

        @Override
        protected void onSuccess(List<SubscriptionProduct> subscriptions){
            // Returns early when the view was detached before the result arrived.
            if (view() == null) return;
            view().hideLoading();
            view().showSubscriptions(subscriptions);
        }

        @Override public void onError(Throwable e) {
            if (view() != null) {
                view().subscriptionFetchingFailed(e.getLocalizedMessage());
            }
        }

    }

    private class BuyProductObserver extends StripePaymentObserver<ProductPaymentData> {
        @Override
        public BaseView getView() {
            return view();
        }

        /**
         * isSuccessful picks the path. True means the purchase is done, and the user is reloaded
         * through getUserDetails, which shows loading again. False means the view must confirm the
         * payment intent with the returned client secret and Stripe account.
         */
        @Override protected void onSuccess(ProductPaymentData paymentResponse){
            if (view() == null) return;
            if (paymentResponse.isSuccessful()){
                getUserDetails();
            } else view().confirmPaymentIntent(paymentResponse.getClientSecret(), paymentResponse.getStripeAccount());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        protected void requestAdditionalInfoFromUser(String message) {
            view().requestAdditionalInfoFromUser(message);
        }
    }

    /**
     * Follows the same flow as BuyProductObserver, except the confirmation call also carries the
     * request stored by buyProductGoogle, converted with toString.
     */
    private class BuyProductGoogleObserver extends StripePaymentObserver<ProductPaymentData> {
        @Override
        public BaseView getView() {
            return view();
        }

        @Override protected void onSuccess(ProductPaymentData paymentResponse){
            if (view() == null) return;
            // Example: a response with isSuccessful false calls the three-argument
            // confirmPaymentIntent as (request, clientSecret, stripeAccount).
            if (paymentResponse.isSuccessful()){
                getUserDetails();
            } else view().confirmPaymentIntent(getRequest().toString(), paymentResponse.getClientSecret(), paymentResponse.getStripeAccount());
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        protected void requestAdditionalInfoFromUser(String message) {
            view().requestAdditionalInfoFromUser(message);
        }
    }

    /**
     * On success the returned card list is not used; the view is only told that the primary method
     * was set. On error, loading is hidden and a message built from the exception is shown.
     */
    private class SetPrimaryMethodObserver extends DefaultObserver<List<CreditCard>> {

        @Override
        public void onSuccess(List<CreditCard> creditCards) {
            if (view() == null) return;
            view().hideLoading();
            view().primaryPaymentSet();
        }

        @Override
        public void onError(Throwable e) {
            if (view() == null) return;
            view().hideLoading();
            // The Throwable is cast to Exception before it is wrapped, so this path requires
            // onError to receive an Exception.
            view().showError(ErrorMessageFactory.getMessage(view().context(), new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    /**
     * On success the refreshed user is passed to saveUserDetails. On error, loading is hidden and
     * a message is shown, using the same message factory as the primary-method observer.
     */
    private class UserDetailsObserver extends DefaultObserver<UserQuery> {

        @Override public void onSuccess(UserQuery user) {
            if (view() != null) {
                view().saveUserDetails(user);
            }
        }

        @Override public void onError(Throwable e) {
            if (view() != null) {
                view().hideLoading();
                view().showError(ErrorMessageFactory.getMessage(
                        view().context(), new DefaultErrorBundle((Exception) e).getException()));
            }
        }

    }

}
