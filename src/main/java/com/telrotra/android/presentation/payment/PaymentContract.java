/*
 * Declares package-private interfaces that pair views with presenters for the payment screens:
 * card management, promo codes, wallet packages and purchase summary. Views extend BaseView and
 * receive results such as card lists, Stripe tokens, config or payment-intent data. Presenters
 * expose the actions the screens request. Only code in this package can implement or call these
 * types.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.data.entity.config.Config;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.payment.ReferralCode;
import com.telrotra.android.data.entity.payment.WalletPackage;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.presentation.base.BaseView;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import io.reactivex.Observable;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public class PaymentContract {

    interface View extends BaseView {

        /**
         * Both confirm calls pass an intent token together with a Stripe account id.
         */
        void confirmSetupIntent(String intentToken, String stripeAccountId);

        void confirmPaymentIntent(String intentToken, String stripeAccountId);

        /**
         * Adding a card, removing one and setting the primary one each deliver a whole card list
         * rather than a single card.
         */
        void creditCardAdded(List<CreditCard> creditCards);

        void creditCardRemoved(List<CreditCard> creditCards);

        void primaryPaymentSet(List<CreditCard> creditCards);

        void stripeTokenCreated(Token token);

        void updatePaymentConfig(Config config);

        void debtPaid();
    }

    interface Presenter {

        void addCreditCard(Token token);

        /**
         * Takes the Stripe client as an argument along with the card, so the presenter does not
         * need to hold one.
         */
        void getStripeToken(Stripe stripe, Card card);

        void removeCreditCard(String cardId);

        void setPrimaryPaymentType(String cardId);

        void updateCreditCards(String paymentMethod);

        void getUserDetails();

        void payCardDebt(String paymentMethod);

    }

    interface AddPromoCodeView extends BaseView {

        /**
         * Promo-code text changes reach the presenter side as an Observable stream, not through a
         * callback method.
         */
        Observable<CharSequence> promoCodeChanged();

        void enableAddPromoCodeButton(boolean bool);

        void promoCodeAdded(UserQuery userQuery);

        void promoCodeError(String error);

    }

    interface AddPromoCodePresenter {
        void addPromoCode(ReferralCode referralCode);
    }

    interface WalletView extends BaseView {

       void updatePackages(List<WalletPackage> packageList);
       /**
       * Called when user update auto reload in his profile
       * */
       void autoReloadUpdated(UserQuery userQuery);

    }

    interface WalletPresenter{
       void getPackages();
    }

    interface SummaryView extends BaseView {
        void requestAdditionalInfoFromUser(String paymentMethod);
        void walletRefilled();
        void payWithTinaba(String qrCodeText);
        /**
         * This overload and the next share a name; the three-argument form adds a Stripe account
         * id, and callers choose one by argument count.
         */
        void confirmPaymentIntent(String clientSecret, String payIntentId);

        void confirmPaymentIntent(String clientSecret, String stripeAccountId, String paymentIntentId);

        void payWithAli(String url);
    }

    interface SummaryPresenter {
        /**
         * The package and the payment method travel together. Google purchases use their own
         * method, which takes a purchase token instead.
         */
        void buyPackage(String packageId, String paymentMethod);

        void getUrlForAli(String paymentMethod);
        void getCodeForTinaba(String paymentId);
        void buyPackageGoogle(String packageId, String purchaseToken);
    }

}
