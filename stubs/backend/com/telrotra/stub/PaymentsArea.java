package com.telrotra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Payments: wallet balance and debt, cards on file, packages, promo codes and referral codes.
 * The state lives on the accounts and in BackendState.payments; charging a card is billing and is
 * declined unless a test set billing to paid (see Payments).
 */
final class PaymentsArea {

    private PaymentsArea() {
    }

    static void register(Router router, BackendState state) {
        router.post("cards/intent", request -> startCardSetup(state, request));
        router.post("cards", request -> addCard(state, request));
        router.put("cards/{cardId}/default", request -> setDefaultCard(state, request));
        router.delete("cards/{cardId}", request -> removeCard(state, request));
        router.post("debt/pay", request -> payDebt(state, request));
        router.get("packages", request -> packages(state, request));
        router.post("packages/buy", request -> buyPackage(state, request));
        router.post("packages/buy/tinaba", request -> buyWithTinaba(state, request));
        router.post("packages/buy/alipay", request -> buyWithAliPay(state, request));
        router.get("pay/alipay/{paymentId}", request -> aliPayPage(state, request));
        router.post("promo-codes", request -> redeemCode(state, request));
        router.get("users/me/referral", request -> referralCode(state, request));
    }

    // Cards

    /**
     * Starts saving the card a token stands for: a setup intent the rider has to confirm with the
     * card service before the card can be added.
     */
    private static Reply startCardSetup(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        Payments.CardSetup setup = state.payments.startCardSetup(account,
                UsersArea.string(request.json(), "token"), state.clock.now());
        if (setup == null) throw ApiError.badRequest("cardInvalid", "This card is not valid.");
        state.log.line("card setup " + setup.paymentMethod + " for " + account.id
                + (setup.confirmed ? ", confirmed" : ", awaiting the rider's confirmation"));
        return Reply.ok(setup.toJson());
    }

    /**
     * Adds the card whose setup the rider confirmed; the token is the setup's payment method.
     */
    private static Reply addCard(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        Payments.CardSetup setup = state.payments.cardSetup(UsersArea.string(request.json(), "token"));
        if (setup == null || !setup.accountId.equals(account.id)) {
            throw ApiError.badRequest("cardInvalid", "This card is not valid.");
        }
        if (!setup.confirmed) {
            throw new ApiError(402, "confirm_credit_card", "Please confirm your credit card.");
        }
        state.payments.saveCard(account, setup.paymentMethod, setup.card);
        return Reply.ok(cards(account));
    }

    private static Reply setDefaultCard(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        StoredCard card = card(account, request.pathParam("cardId"));
        account.cards.remove(card);
        account.cards.add(0, card);
        return Reply.ok(cards(account));
    }

    /**
     * Removes a card; the next one becomes the default.
     */
    private static Reply removeCard(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        account.cards.remove(card(account, request.pathParam("cardId")));
        return Reply.ok(cards(account));
    }

    private static StoredCard card(Account account, String slug) {
        for (StoredCard card : account.cards) {
            if (card.slug.equals(slug)) return card;
        }
        throw ApiError.notFound("Card");
    }

    private static JsonArray cards(Account account) {
        JsonArray json = new JsonArray();
        for (StoredCard card : account.cards) json.add(card.toJson());
        return json;
    }

    // Debt

    /**
     * Charges the whole debt to the default card. The answer lists the payments still to be
     * confirmed by the rider: none, once the charge went through.
     */
    private static Reply payDebt(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        if (account.debtCents > 0) {
            requireCard(account);
            if (!state.payments.chargeDefaultCard(account)) throw ApiError.cardDeclined();
            state.log.line("charged debt of " + account.debtCents + " to " + account.cards.get(0).slug);
            account.debtCents = 0;
        }
        return Reply.ok(new JsonArray());
    }

    // Packages

    private static Reply packages(BackendState state, Request request) {
        state.requireAccount(request);
        JsonArray json = new JsonArray();
        for (Payments.WalletPackage walletPackage : state.payments.packages()) json.add(walletPackage.toJson());
        return Reply.ok(json);
    }

    /**
     * Buys a package with the default card. Once paid, the wallet gets the price plus the config's
     * reload bonus (a percentage), the debt being paid first, and the rider holds the package's free
     * unlocks.
     */
    private static Reply buyPackage(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        Payments.WalletPackage walletPackage = requirePackage(state, request);
        requireCard(account);
        if (!state.payments.chargeDefaultCard(account)) throw ApiError.cardDeclined();
        state.log.line("charged " + walletPackage.priceCents + " to " + account.cards.get(0).slug);

        long bonus = (long) (walletPackage.priceCents * state.config().get("reloadBonus").getAsDouble() / 100);
        state.payments.credit(account, walletPackage.priceCents + bonus);
        if (walletPackage.freeUnlocks > 0) {
            account.promos.add(new HeldPromo(null, null, walletPackage.unlockValueCents, walletPackage.currency,
                    walletPackage.freeUnlocks, 0));
        }

        JsonObject intent = new JsonObject();
        intent.addProperty("id", BackendState.newId("pi"));
        intent.addProperty("object", "payment_intent");
        intent.addProperty("amount", walletPackage.priceCents);
        intent.addProperty("currency", walletPackage.currency);
        intent.addProperty("status", "succeeded");
        intent.addProperty("livemode", false);
        return Reply.ok(intent);
    }

    /**
     * A code the rider pays with in the Tinaba app; the payment stays pending.
     */
    private static Reply buyWithTinaba(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        Payments.WalletPackage walletPackage = requirePackage(state, request);
        if (!tinabaConfig(state, "enabled")) {
            throw ApiError.badRequest("tinaba_disabled", "Tinaba is not available.");
        }
        JsonObject json = new JsonObject();
        json.addProperty("code", state.payments.startPendingPayment(account, "tinaba", walletPackage).code);
        return Reply.ok(json);
    }

    /**
     * The page the rider pays on with AliPay; the payment stays pending.
     */
    private static Reply buyWithAliPay(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        Payments.WalletPackage walletPackage = requirePackage(state, request);
        if (!tinabaConfig(state, "aliPayEnabled")) {
            throw ApiError.badRequest("alipay_disabled", "AliPay is not available.");
        }
        Payments.PendingPayment payment = state.payments.startPendingPayment(account, "alipay", walletPackage);
        JsonObject json = new JsonObject();
        json.addProperty("url", "http://" + request.header("Host") + "/pay/alipay/" + payment.id);
        return Reply.ok(json);
    }

    private static Reply aliPayPage(BackendState state, Request request) {
        Payments.PendingPayment payment = state.payments.pendingPayment(request.pathParam("paymentId"));
        if (payment == null) throw ApiError.notFound("Payment");
        return Reply.ok(payment.toJson());
    }

    private static Payments.WalletPackage requirePackage(BackendState state, Request request) {
        Payments.WalletPackage walletPackage = state.payments.walletPackage(UsersArea.string(request.json(), "package"));
        if (walletPackage == null) throw ApiError.notFound("Package");
        return walletPackage;
    }

    private static boolean tinabaConfig(BackendState state, String flag) {
        JsonElement tinaba = state.config().get("tinaba");
        return tinaba != null && tinaba.isJsonObject() && tinaba.getAsJsonObject().get(flag).getAsBoolean();
    }

    private static void requireCard(Account account) {
        if (account.cards.isEmpty()) throw ApiError.noPaymentMethod();
    }

    // Promo and referral codes

    /**
     * Redeems a promo code, or a friend's referral code (one per rider, worth the config's referral
     * amount), crediting the wallet; each code once per rider. Answers the updated profile.
     */
    private static Reply redeemCode(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        String text = UsersArea.string(request.json(), "code");
        String code = text == null ? "" : text.trim().toUpperCase();
        if (code.isEmpty()) throw ApiError.badRequest("invalidCode", "The code is not valid.");
        if (account.redeemedCodes.contains(code)) {
            throw ApiError.badRequest("promo_code_used", "You have already used this code.");
        }

        Payments.PromoCode promoCode = state.payments.promoCode(code);
        if (promoCode != null) {
            state.payments.credit(account, promoCode.amountCents);
            account.promos.add(new HeldPromo(promoCode.description, null, promoCode.amountCents, promoCode.currency, 1, 1));
        } else {
            Account owner = accountByReferralCode(state, code);
            if (owner == null) throw ApiError.badRequest("invalidCode", "The code is not valid.");
            if (owner == account) throw ApiError.badRequest("own_referral_code", "You can't use your own code.");
            if (account.promos.stream().anyMatch(promo -> promo.ownerName != null)) {
                throw ApiError.badRequest("referral_used", "You have already used a friend's code.");
            }
            JsonObject referral = state.config().getAsJsonObject("referral");
            long amount = referral.get("amount").getAsLong();
            state.payments.credit(account, amount);
            String ownerName = owner.firstName != null ? owner.firstName : owner.referralCode;
            account.promos.add(new HeldPromo(null, ownerName, amount, referral.get("currency").getAsString(), 1, 1));
        }
        account.redeemedCodes.add(code);
        return Reply.ok(account.toJson());
    }

    private static Account accountByReferralCode(BackendState state, String code) {
        for (Account account : state.accounts()) {
            if (account.referralCode.equals(code)) return account;
        }
        return null;
    }

    private static Reply referralCode(BackendState state, Request request) {
        JsonObject json = new JsonObject();
        json.addProperty("code", state.requireAccount(request).referralCode);
        return Reply.ok(json);
    }
}
