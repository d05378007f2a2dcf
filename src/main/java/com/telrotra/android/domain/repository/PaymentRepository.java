/*
 * Declares the reactive payment contract: wallet packages bought through the card, Ali or Tinaba
 * flows, card management with Stripe tokens, debt and time-skip payments, promo codes and
 * subscription products. Each call returns an Observable. The add, remove and primary-type card
 * calls emit the resulting list of cards rather than a single card.
 */
package com.telrotra.android.domain.repository;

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

import io.reactivex.Observable;

import java.util.List;

public interface PaymentRepository {

    Observable<List<WalletPackage>> getPackages();

    Observable<JsonObject> buyPackage(PackageBody body);

    Observable<AliModel> buyPackageAli(PackageBody body);

    Observable<TinabaModel> buyPackageTinaba(PackageBody body);

    /**
     * Emits the card list, whereas addCreditCardWithIntent emits a raw JSON object that the caller
     * must parse.
     */
    Observable<List<CreditCard>> addCreditCard(StripeToken body);

    Observable<JsonObject> addCreditCardWithIntent(StripeToken body);

    Observable<List<CreditCard>> removeCreditCard(String cardId);

    /**
     * The payment type is passed as a plain string.
     */
    Observable<List<CreditCard>> setPrimaryPaymentType(String paymentType);

    Observable<List<StopRideIntent>> payDebt();

    Observable<CardPaymentIntent> payTimeSkip();

    /**
     * Applying a promo code emits a UserQuery, not a payment object.
     */
    Observable<UserQuery> addPromoCode(ReferralCode body);

    Observable<List<SubscriptionProduct>> getSubscriptions();

    Observable<ProductPaymentData> paySubscriptionProduct(ProductBody data);

}
