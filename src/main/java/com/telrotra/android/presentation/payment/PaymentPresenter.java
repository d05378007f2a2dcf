/*
 * Drives the payment screen by turning view actions into use-case calls and routing each
 * asynchronous result back to the attached view through a dedicated inner observer. Adding a card
 * runs in stages: a Stripe card token leads to a server SetupIntent, whose payment method id and
 * client secret go back to the view for confirmation. Paying a debt first sets the primary payment
 * type, then calls the debt use case from that observer's success handler. Successful card changes
 * refresh the stored user details, and detachView clears every use case.
 */
package com.telrotra.android.presentation.payment;

import com.google.gson.JsonObject;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.payment.StopRideIntent;
import com.telrotra.android.data.entity.payment.StripeToken;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.DefaultViewObserver;
import com.telrotra.android.domain.interactor.payment.AddCreditCard;
import com.telrotra.android.domain.interactor.payment.AddPaymentTypeCreditCard;
import com.telrotra.android.domain.interactor.payment.PayCardDept;
import com.telrotra.android.domain.interactor.payment.RemovePaymentTypeCreditCard;
import com.telrotra.android.domain.interactor.payment.SetPrimaryPaymentType;
import com.telrotra.android.domain.interactor.user.GetConfig;
import com.telrotra.android.domain.interactor.user.UserDetails;
import com.telrotra.android.presentation.base.BasePresenter;
import com.telrotra.android.presentation.base.BaseView;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.Token;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@PerActivity
public class PaymentPresenter extends BasePresenter<PaymentContract.View> implements PaymentContract.Presenter {

    /**
     * There are seven use cases, each paired with one inner observer type below. All seven are
     * cleared in detachView.
     */
    private final AddPaymentTypeCreditCard addPaymentTypeCreditCardUseCase;
    private final AddCreditCard addCreditCardUseCase;
    private final RemovePaymentTypeCreditCard removePaymentTypeCreditCardUseCase;
    private final SetPrimaryPaymentType setPrimaryPaymentTypeUseCase;
    private final PayCardDept payCardDeptUseCase;
    private final GetConfig getConfigUseCase;
    private final UserDetails getUserDetails;
    /**
     * Receives the user returned by the details refresh, and is written even when no view is
     * attached.
     */
    private final UserPreferencesHelper userPreferencesHelper;
    /**
     * Used only to record a Mixpanel event when Stripe fails to create a card token.
     */
    private final AnalyticsHelper analyticsHelper;

    @Inject
    PaymentPresenter(AddPaymentTypeCreditCard addPaymentTypeCreditCardUseCase,
                     AddCreditCard addCreditCardUseCase,
                     RemovePaymentTypeCreditCard removePaymentTypeCreditCardUseCase,
                     SetPrimaryPaymentType setPrimaryPaymentTypeUseCase,
                     PayCardDept payCardDeptUseCase,
                     GetConfig getConfigUseCase,
                     UserDetails getUserDetails,
                     UserPreferencesHelper userPreferencesHelper,
                     AnalyticsHelper analyticsHelper) {
        this.addPaymentTypeCreditCardUseCase = addPaymentTypeCreditCardUseCase;
        this.addCreditCardUseCase = addCreditCardUseCase;
        this.removePaymentTypeCreditCardUseCase = removePaymentTypeCreditCardUseCase;
        this.setPrimaryPaymentTypeUseCase = setPrimaryPaymentTypeUseCase;
        this.payCardDeptUseCase = payCardDeptUseCase;
        this.getConfigUseCase = getConfigUseCase;
        this.getUserDetails = getUserDetails;
        this.userPreferencesHelper = userPreferencesHelper;
        this.analyticsHelper = analyticsHelper;
    }

    @Override
    public void attachView(PaymentContract.View view) {
        // The base attach runs first, so view() is already set when the config request calls back
        // into GetConfigObservable.
        super.attachView(view);
        getConfigUseCase.execute(new GetConfigObservable());
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing happens after the base detach. Most observers below still test view() for null
        // before touching it.
        addCreditCardUseCase.clear();
        addPaymentTypeCreditCardUseCase.clear();
        removePaymentTypeCreditCardUseCase.clear();
        setPrimaryPaymentTypeUseCase.clear();
        payCardDeptUseCase.clear();
        getConfigUseCase.clear();
        getUserDetails.clear();
    }

    @Override
    public void getStripeToken(Stripe stripe, Card card) {
        checkViewAttached();
        // After a successful token the loading indicator stays on, because the token is handed to
        // the view for the next step. Only the error path hides it.
        view().showLoading();
        stripe.createCardToken(card, new ApiResultCallback<Token>() {

            @Override
            public void onError(Exception e) {
                if (view() != null) {
                    view().hideLoading();
                    view().showError(e.getLocalizedMessage());
                    // The event is recorded only while a view is attached. It logs the exception's
                    // raw message as the reason, while the user sees the localized message.
                    analyticsHelper.trackMixpanelEvent("Failed Stripe Creation Token", "Reason", e.getMessage());
                }
            }

            @Override
            public void onSuccess(Token token) {
                if (view() != null) {
                    view().stripeTokenCreated(token);
                }
            }
        });
    }

    @Override
    public void getUserDetails() {
        // Loading is shown only with a view attached, but the request always runs, so the stored
        // user info is refreshed either way.
        if (view() != null) {
            view().showLoading();
        }
        getUserDetails.execute(new UserDetailsObserver());
    }

    @Override
    public void addCreditCard(Token token) {
        // The token is dropped when no view is attached. No loading is shown here, and the
        // observer hides it only on error or when the reply yields no usable SetupIntent.
        if (view() == null) {
            return;
        }
        // Only the token id is sent, wrapped in a StripeToken.
        addCreditCardUseCase.execute(new StripeToken(token.getId()), new AddCreditCardObservable());
    }

    @Override
    public void updateCreditCards(String token) {
        if (view() == null) {
            return;
        }
        view().showLoading();
        // Unlike addCreditCard, this takes the raw token string. The resulting card list goes to
        // UpdateCreditCardsObservable.
        addPaymentTypeCreditCardUseCase.execute(new StripeToken(token), new UpdateCreditCardsObservable());
    }

    @Override
    public void removeCreditCard(String paymentTypeId) {
        checkViewAttached();
        view().showLoading();
        removePaymentTypeCreditCardUseCase.execute(paymentTypeId, new RemoveCreditCardObservable());
    }

    @Override
    public void setPrimaryPaymentType(String paymentTypeId) {
        checkViewAttached();
        view().showLoading();
        setPrimaryPaymentTypeUseCase.execute(paymentTypeId, new SetPrimaryMethodObserver());
    }

    @Override
    public void payCardDebt(String paymentTypeId) {
        checkViewAttached();
        view().showLoading();
        // This uses the same use case as setPrimaryPaymentType, but the observer's request flag is
        // set to true, so its success handler pays the debt instead of reporting the new primary
        // method. For example, with the flag true, getRequest() is true, !true.equals(false) holds
        // and PayCardDept executes.
        SetPrimaryMethodObserver setPrimaryMethodObserver = new SetPrimaryMethodObserver();
        setPrimaryMethodObserver.setRequest(true);
        setPrimaryPaymentTypeUseCase.execute(paymentTypeId, setPrimaryMethodObserver);
    }

    private class AddCreditCardObservable extends DefaultObserver<JsonObject> {

        @Override
        public void onSuccess(JsonObject item) {
            if (view() != null) {

                if (item.isJsonNull()) {
                    view().hideLoading();
                    return;
                }

                // If the Gson object's text is not valid org.json input, setupIntent stays null
                // and control falls to the hideLoading branch.
                SetupIntent setupIntent = null;
                try {
                    // Bridges Gson to org.json by reserialising the object to a string, since
                    // SetupIntent.fromJson takes a JSONObject.
                    setupIntent = SetupIntent.fromJson(new JSONObject(item.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Confirmation needs both the payment method id and the client secret. Loading is
                // left on while the view confirms, and if either piece is missing the spinner
                // simply ends.
                if (setupIntent != null && setupIntent.getPaymentMethodId() != null && setupIntent.getClientSecret() != null) {
                    view().confirmSetupIntent(setupIntent.getPaymentMethodId(), setupIntent.getClientSecret());
                } else {
                    view().hideLoading();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view() != null) {
                view().hideLoading();
                // The Throwable is cast to Exception for DefaultErrorBundle, and
                // ErrorMessageFactory turns it into a user-facing message using the view's
                // context.
                view().showError(ErrorMessageFactory.getMessage(view().context(),
                        new DefaultErrorBundle((Exception) e).getException()));
            }
        }
    }

    private class UpdateCreditCardsObservable extends DefaultObserver<List<CreditCard>> {

        @Override
        public void onSuccess(List<CreditCard> list) {
            if (view() != null) {
                view().hideLoading();
                view().creditCardAdded(list);
            }
            // User details are refreshed even with no view attached. With a view, this shows
            // loading again right after it was hidden.
            getUserDetails();
        }

        @Override
        public void onError(Throwable e) {
            if (view() != null) {
                view().hideLoading();
                view().showError(ErrorMessageFactory.getMessage(view().context(),
                        new DefaultErrorBundle((Exception) e).getException()));
            }
        }
    }

    private class RemoveCreditCardObservable extends DefaultObserver<List<CreditCard>> {

        @Override
        public void onSuccess(List<CreditCard> list) {
            if (view() != null) {
                view().hideLoading();
                view().creditCardRemoved(list);
            }
            // This is the same refresh as after adding a card, so the stored user info reflects
            // the removal.
            getUserDetails();
        }

        @Override
        public void onError(Throwable e) {
            if (view() != null) {
                view().hideLoading();
                view().showError(ErrorMessageFactory.getMessage(view().context(),
                        new DefaultErrorBundle((Exception) e).getException()));
            }
        }
    }

    private class SetPrimaryMethodObserver extends DefaultObserver<List<CreditCard>> {

        @Override
        public void onSuccess(List<CreditCard> list) {
            // A null or false flag takes the plain primary-method path. Only true chains into
            // PayCardDept, and in that case loading is left on.
            if (getRequest() != null && !getRequest().equals(false)) {
                payCardDeptUseCase.execute(new PayCardDeptObservable());
            } else {
                if (view() != null) {
                    view().hideLoading();
                    view().primaryPaymentSet(list);
                }
                getUserDetails();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view() != null) {
                view().hideLoading();
                view().showError(ErrorMessageFactory.getMessage(view().context(),
                        new DefaultErrorBundle((Exception) e).getException()));
            }
        }
    }

    private class PayCardDeptObservable extends DefaultObserver<List<StopRideIntent>> {

        @Override
        public void onSuccess(List<StopRideIntent> list) {
            view().hideLoading();
            // An empty list means no payment needs confirming, so the debt is reported paid.
            // Otherwise only the first intent is used: with two intents, only element 0's secret
            // and Stripe account reach confirmPaymentIntent.
            if (list.size() == 0) {
                view().debtPaid();
            } else {
                StopRideIntent stopRideIntent = list.get(0);
                view().confirmPaymentIntent(stopRideIntent.getSecret(), stopRideIntent.getStripeAccount());
            }
        }

        @Override
        public void onError(Throwable e) {
            view().hideLoading();
            view().showError(ErrorMessageFactory.getMessage(view().context(),
                    new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    private class GetConfigObservable extends DefaultObserver<Config> {

        @Override
        public void onSuccess(Config config) {
            if (view() != null) {
                view().hideLoading();
                // This delivers the result of the request started in attachView.
                view().updatePaymentConfig(config);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view() != null) {
                view().hideLoading();
                view().showError(ErrorMessageFactory.getMessage(view().context(),
                        new DefaultErrorBundle((Exception) e).getException()));
            }
        }
    }

    private class UserDetailsObserver extends DefaultViewObserver<UserQuery> {

        @Override
        public BaseView getView() {
            // Supplies the current view to DefaultViewObserver; it may be null after detach.
            // onError is not overridden here, so failures are left to that base class.
            return view();
        }

        @Override
        protected void onSuccess(UserQuery item) {
            if (view() != null) {
                view().hideLoading();
            }
            // Saved outside the null check, so the refreshed user is persisted even after the view
            // has gone.
            userPreferencesHelper.saveUserInfo(item);
        }
    }
}
