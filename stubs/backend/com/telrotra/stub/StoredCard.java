package com.telrotra.stub;

import com.google.gson.JsonObject;

/**
 * A card on a rider's file, as the card service saved it once its setup was confirmed: the
 * backend's own record id, the payment method id ("slug") the app names it by when it makes it the
 * default or deletes it, and what the card shows (brand, last four digits, expiry).
 */
public final class StoredCard {

    final String id;
    final String slug;
    final String brand;
    final String last4;
    final int expMonth;
    final int expYear;

    StoredCard(String id, String slug, String brand, String last4, int expMonth, int expYear) {
        this.id = id;
        this.slug = slug;
        this.brand = brand;
        this.last4 = last4;
        this.expMonth = expMonth;
        this.expYear = expYear;
    }

    public String slug() {
        return slug;
    }

    public String brand() {
        return brand;
    }

    public String last4() {
        return last4;
    }

    /**
     * The card as the app reads it (its CreditCard).
     */
    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("_id", id);
        json.addProperty("slug", slug);
        json.addProperty("brand", brand);
        json.addProperty("last4", last4);
        json.addProperty("expMonth", expMonth);
        json.addProperty("expYear", expYear);
        return json;
    }
}
