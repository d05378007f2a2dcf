/*
 * Implements the domain PaymentRepository as a thin pass-through to APIService: every method hands
 * its argument, if any, straight to one service call and returns that call's Observable unchanged.
 * The call names differ from the interface names in places, for example setPrimaryPaymentType goes
 * to setDefaultCard and getSubscriptions to getSubscriptionProducts. No scheduling, caching, retry
 * or error mapping is added here, so callers see exactly what the service Observables emit or fail
 * with. The class holds no mutable state, and the methods need no particular call order.
 */
package com.telrotra.android.data;

import com.google.gson.JsonObject;
import com.telrotra.android.data.entity.payment.AliModel;
import com.telrotra.android.data.entity.payment.CreditCard;
import com.telrotra.android.data.entity.payment.PackageBody;
import com.telrotra.android.data.entity.payment.ReferralCode;
import com.telrotra.android.data.entity.payment.StopRideIntent;
import com.telrotra.android.data.entity.payment.StripeToken;
import com.telrotra.android.data.entity.payment.TinabaModel;
import com.telrotra.android.data.entity.payment.WalletPackage;
import com.telrotra.android.data.entity.subscription.CardPaymentIntent;
import com.telrotra.android.data.entity.subscription.product.ProductBody;
import com.telrotra.android.data.entity.subscription.product.ProductPaymentData;
import com.telrotra.android.data.entity.subscription.product.SubscriptionProduct;
import com.telrotra.android.data.entity.user.UserQuery;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.domain.repository.PaymentRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PaymentDataRepository implements PaymentRepository {

    /**
     * Source of every Observable this class returns; the class only forwards to it.
     */
    private final APIService apiService;
    private final PreferencesHelper preferencesHelper;

    @Inject
    public PaymentDataRepository(APIService apiService, PreferencesHelper preferencesHelper) {

        this.apiService = apiService;
        this.preferencesHelper = preferencesHelper;
    }

    /**
     * Hands the Stripe token over as is and returns the card list the service emits.
     */
    @Override
    public Observable<List<CreditCard>> addCreditCard(StripeToken stripeToken) {

        return apiService.addCard(stripeToken);
    }


    /**
     * Unlike addCreditCard, this variant emits an untyped JsonObject, so callers must read the
     * response fields themselves.
     */
    @Override
    public Observable<JsonObject> addCreditCardWithIntent(StripeToken token) {
        return apiService.addCardWithIntent(token);
    }

    @Override
    public Observable<List<CreditCard>> removeCreditCard(String cardId) {
        return apiService.removeCard(cardId);
    }

    /**
     * The card id goes to the service's setDefaultCard call, and the result is a card list, like
     * add and remove return.
     */
    @Override
    public Observable<List<CreditCard>> setPrimaryPaymentType(String cardId) {
        return apiService.setDefaultCard(cardId);
    }

    @Override
    public Observable<List<StopRideIntent>> payDebt() {
        return apiService.payDebt();
    }

    @Override
    public Observable<UserQuery> addPromoCode(ReferralCode referralCode) {
        return apiService.addPromoCode(referralCode);
    }

    @Override
    public Observable<List<WalletPackage>> getPackages() {
        return apiService.getPackages();
    }

    /**
     * The three package purchases take the same PackageBody and differ only in which service call
     * they use and what they emit: a raw JsonObject here, a TinabaModel or an AliModel in the next
     * two.
     */
    @Override
    public Observable<JsonObject> buyPackage(PackageBody packageBody) {
        return apiService.buyPackage(packageBody);
    }

    @Override
    public Observable<TinabaModel> buyPackageTinaba(PackageBody packageBody) {
        return apiService.buyPackageWithTinaba(packageBody);
    }

    @Override
    public Observable<AliModel> buyPackageAli(PackageBody packageBody) {
        return apiService.buyPackageWithAli(packageBody);
    }

    @Override
    public Observable<List<SubscriptionProduct>> getSubscriptions() {
        return apiService.getSubscriptionProducts();
    }

    /**
     * Despite its name, productId is a whole ProductBody and is forwarded unchanged.
     */
    @Override
    public Observable<ProductPaymentData> paySubscriptionProduct(ProductBody productId) {
        return apiService.paySubscriptionProduct(productId);
    }

    @Override
    public Observable<CardPaymentIntent> payTimeSkip() {
        return apiService.payTimeSkip();
    }
}
