package com.telrotra.stub;

import com.google.gson.JsonObject;

/**
 * A promo a rider holds: a redeemed promo code or friend's referral code (credited to the wallet
 * when redeemed, so used once out of one), or the free unlocks a wallet package adds (limit
 * unlocks, each worth the value, none used yet). The value is in cents of currency.
 */
public final class HeldPromo {

    final String description;
    final String ownerName;
    final long valueCents;
    final String currency;
    final int limit;
    int timesUsed;

    HeldPromo(String description, String ownerName, long valueCents, String currency, int limit, int timesUsed) {
        this.description = description;
        this.ownerName = ownerName;
        this.valueCents = valueCents;
        this.currency = currency;
        this.limit = limit;
        this.timesUsed = timesUsed;
    }

    public String ownerName() {
        return ownerName;
    }

    public long valueCents() {
        return valueCents;
    }

    public int limit() {
        return limit;
    }

    public int timesUsed() {
        return timesUsed;
    }

    /**
     * The promo as the app reads it (its PromoCode).
     */
    JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (description != null) json.addProperty("description", description);
        if (ownerName != null) json.addProperty("ownerName", ownerName);
        json.addProperty("timesUsed", timesUsed);
        json.addProperty("limit", limit);
        JsonObject value = new JsonObject();
        value.addProperty("amount", valueCents);
        value.addProperty("currency", currency);
        json.add("value", value);
        return json;
    }
}
