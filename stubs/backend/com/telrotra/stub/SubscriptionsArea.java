package com.telrotra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Subscriptions: products with their features and prices, the rider's subscription and its cancellation.
 * The state lives on the accounts and in BackendState.subscriptions; paying by card is billing and
 * is declined unless a test set billing to paid (see Payments and Subscriptions).
 */
final class SubscriptionsArea {

    private SubscriptionsArea() {
    }

    static void register(Router router, BackendState state) {
        router.get("subscriptions/products", request -> products(state));
        router.post("subscriptions", request -> pay(state, request));
        router.post("users/me/subscription/cancel", request -> cancel(state, request));
    }

    private static Reply products(BackendState state) {
        JsonArray json = new JsonArray();
        for (Subscriptions.Product product : state.subscriptions.products()) json.add(product.toJson());
        return Reply.ok(json);
    }

    /**
     * {"id": ...} names either a product to subscribe to, or the rider's own past_due subscription
     * whose renewal they now pay. A new subscription needs no active one; it replaces a past_due
     * one. The answer is the payment, "succeeded" once paid.
     */
    private static Reply pay(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        String id = UsersArea.string(request.json(), "id");
        Subscriptions subscriptions = state.subscriptions;

        HeldSubscription own = id == null ? null : Subscriptions.held(account, id);
        if (own != null) {
            if (!HeldSubscription.PAST_DUE.equals(own.status)) {
                throw ApiError.badRequest("subscription_not_due", "This subscription has nothing to pay.");
            }
            ApiError unpaid = subscriptions.pay(account, own.product);
            if (unpaid != null) throw unpaid;
            long now = state.clock.now();
            own.status = HeldSubscription.ACTIVE;
            own.periodStart = now;
            own.periodEnd = own.product.periodEnd(now);
            if (!own.product.balanceBuyable) own.card = account.cards.get(0);
            return Reply.ok(succeeded());
        }

        Subscriptions.Product product = subscriptions.product(id);
        if (product == null) throw ApiError.notFound("Product");
        HeldSubscription current = Subscriptions.current(account);
        if (current != null && HeldSubscription.ACTIVE.equals(current.status)) {
            throw ApiError.badRequest("already_subscribed", "You already have a subscription.");
        }
        ApiError unpaid = subscriptions.pay(account, product);
        if (unpaid != null) throw unpaid;
        if (current != null) {
            current.status = HeldSubscription.CANCELED;
            current.periodEnd = state.clock.now();
        }
        subscriptions.start(account, product, product.balanceBuyable ? null : account.cards.get(0));
        return Reply.ok(succeeded());
    }

    /**
     * The payment as the app reads it (its ProductPaymentData).
     */
    private static JsonObject succeeded() {
        String id = BackendState.newId("pi");
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("client_secret", id + "_secret");
        json.addProperty("status", "succeeded");
        return json;
    }

    /**
     * Cancels the rider's subscription, keeping the reason and words given. An active one runs to
     * the end of the period paid for; a past_due one ends at once.
     */
    private static Reply cancel(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        JsonObject body = request.json();
        HeldSubscription current = Subscriptions.current(account);
        if (current == null) {
            throw ApiError.badRequest("no_subscription", "You have no subscription to cancel.");
        }
        if (current.cancelAtPeriodEnd) {
            throw ApiError.badRequest("subscription_already_canceled", "Your subscription is already cancelled.");
        }
        if (HeldSubscription.PAST_DUE.equals(current.status)) {
            current.status = HeldSubscription.CANCELED;
            current.periodEnd = state.clock.now();
        } else {
            current.cancelAtPeriodEnd = true;
        }
        current.cancelReason = UsersArea.string(body, "reason");
        current.cancelFeedback = UsersArea.string(body, "feedback");
        return Reply.ok(current.toJson());
    }
}
