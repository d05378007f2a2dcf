package com.telrotra.stub;

import com.google.gson.JsonObject;

/**
 * A rider's subscription to a product: its status ("active", "past_due" when a renewal could not
 * be charged, "canceled" once it ended), the period paid for (epoch millis), the card it renews on,
 * and, once the rider cancelled it, the reason and words they gave. A cancelled subscription that
 * was active runs to the end of its period ("cancel_at_period_end"); a one-time pass never renews,
 * so it is cancelled at its period end from the start.
 */
public final class HeldSubscription {

    public static final String ACTIVE = "active";
    public static final String PAST_DUE = "past_due";
    public static final String CANCELED = "canceled";

    final String id;
    final Subscriptions.Product product;
    final long created;
    String status = ACTIVE;
    long periodStart;
    long periodEnd;
    boolean cancelAtPeriodEnd;
    /** The card the subscription renews on; null when it was paid from the wallet. */
    StoredCard card;
    String cancelReason;
    String cancelFeedback;

    HeldSubscription(String id, Subscriptions.Product product, long created) {
        this.id = id;
        this.product = product;
        this.created = created;
    }

    public String id() {
        return id;
    }

    public String productId() {
        return product.id;
    }

    public String status() {
        return status;
    }

    public long periodStart() {
        return periodStart;
    }

    public long periodEnd() {
        return periodEnd;
    }

    public boolean cancelAtPeriodEnd() {
        return cancelAtPeriodEnd;
    }

    public String cancelReason() {
        return cancelReason;
    }

    public String cancelFeedback() {
        return cancelFeedback;
    }

    /**
     * The subscription as the app reads it (its Subscription); times in Unix seconds.
     */
    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("interval", product.duration);
        json.addProperty("currency", product.currency);
        json.addProperty("amount", product.unitAmountCents);
        json.addProperty("nickname", product.nickname);
        json.addProperty("active", ACTIVE.equals(status));
        json.addProperty("status", status);
        json.addProperty("current_period_start", periodStart / 1000);
        json.addProperty("current_period_end", periodEnd / 1000);
        json.addProperty("created", created / 1000);
        json.addProperty("cancel_at_period_end", cancelAtPeriodEnd);
        if (PAST_DUE.equals(status)) {
            // The renewal's charge is waiting for a payment method that goes through.
            JsonObject intent = new JsonObject();
            intent.addProperty("status", "requires_payment_method");
            json.add("payment_intent", intent);
        }
        if (card != null) {
            JsonObject method = new JsonObject();
            method.addProperty("id", card.slug);
            JsonObject details = new JsonObject();
            details.addProperty("last4", card.last4);
            details.addProperty("brand", card.brand);
            method.add("card", details);
            json.add("default_payment_method", method);
        }
        json.add("metadata", product.metadataJson());
        return json;
    }
}
