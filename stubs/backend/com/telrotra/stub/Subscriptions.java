package com.telrotra.stub;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The subscription products on offer and the rules the riders' subscriptions follow. A product is
 * paid from the wallet when it is balance-buyable, otherwise by the rider's default card, which is
 * billing (see Payments: declined unless a test set billing to paid). A recurring subscription is
 * renewed by the billing cycle (runBillingCycle, the backend's periodic job) when its period ends:
 * paid, it runs for another period; not paid, it turns past_due until the rider pays it.
 *
 * Seed it through the public seed* methods (tests and StubBackend.seedDemo); they take the
 * backend's lock, as every call does.
 */
public final class Subscriptions {

    /** A price of the subscription product, as the app lists it (its SubscriptionProduct). */
    static final class Product {
        final String id;
        final String nickname;
        final String type;
        final long unitAmountCents;
        final String currency;
        final String duration;
        final int durationCount;
        final int minutes;
        final boolean balanceBuyable;
        final long created;

        Product(String id, String nickname, String type, long unitAmountCents, String currency, String duration,
                int durationCount, int minutes, boolean balanceBuyable, long created) {
            this.id = id;
            this.nickname = nickname;
            this.type = type;
            this.unitAmountCents = unitAmountCents;
            this.currency = currency;
            this.duration = duration;
            this.durationCount = durationCount;
            this.minutes = minutes;
            this.balanceBuyable = balanceBuyable;
            this.created = created;
        }

        boolean oneTime() {
            return ONE_TIME.equals(type);
        }

        /** The end of a period of this product that starts at start (epoch millis, UTC calendar). */
        long periodEnd(long start) {
            ZonedDateTime from = Instant.ofEpochMilli(start).atZone(ZoneOffset.UTC);
            switch (duration) {
                case "day":
                    return from.plusDays(durationCount).toInstant().toEpochMilli();
                case "week":
                    return from.plusWeeks(durationCount).toInstant().toEpochMilli();
                case "year":
                    return from.plusYears(durationCount).toInstant().toEpochMilli();
                default:
                    return from.plusMonths(durationCount).toInstant().toEpochMilli();
            }
        }

        JsonObject metadataJson() {
            JsonObject metadata = new JsonObject();
            metadata.addProperty("type", "unlimited");
            metadata.addProperty("duration", duration);
            metadata.addProperty("duration_count", durationCount);
            metadata.addProperty("minutes", minutes);
            return metadata;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("created", String.valueOf(created / 1000));
            json.addProperty("currency", currency);
            json.addProperty("nickname", nickname);
            json.addProperty("product", "unlimited");
            json.addProperty("type", type);
            json.addProperty("unit_amount", unitAmountCents);
            json.add("metadata", metadataJson());
            json.addProperty("is_balance_buyable", balanceBuyable);
            return json;
        }
    }

    public static final String RECURRING = "recurring";
    public static final String ONE_TIME = "one_time";

    private final BackendState state;
    private final Map<String, Product> products = new LinkedHashMap<>();

    Subscriptions(BackendState state) {
        this.state = state;
    }

    // Seeding

    /**
     * A product on offer. type is RECURRING or ONE_TIME; duration is "day", "week", "month" or
     * "year", durationCount of them make one period; minutes are the free minutes of every ride.
     */
    public void seedProduct(String id, String nickname, String type, long unitAmountCents, String currency,
                            String duration, int durationCount, int minutes, boolean balanceBuyable) {
        synchronized (state) {
            products.put(id, new Product(id, nickname, type, unitAmountCents, currency, duration, durationCount,
                    minutes, balanceBuyable, state.clock.now()));
        }
    }

    /**
     * A subscription the rider bought earlier and that runs from now, renewing on the default card.
     */
    public HeldSubscription seedSubscription(Account account, String productId) {
        synchronized (state) {
            Product product = products.get(productId);
            if (product == null) throw new IllegalArgumentException("no product " + productId);
            return start(account, product, account.cards.isEmpty() ? null : account.cards.get(0));
        }
    }

    /**
     * The mobility bonus (two-year unlimited offer) and audio guide pages of the app's config.
     */
    public void seedConfigPages(String mobilityBonusUrl, String audioGuideUrl) {
        synchronized (state) {
            JsonObject twoYearUnlimited = new JsonObject();
            twoYearUnlimited.addProperty("enabled", true);
            twoYearUnlimited.addProperty("url", mobilityBonusUrl);
            state.config().add("twoYearUnlimited", twoYearUnlimited);
            JsonObject audioGuide = new JsonObject();
            audioGuide.addProperty("enabled", true);
            audioGuide.addProperty("url", audioGuideUrl);
            state.config().add("audioGuide", audioGuide);
        }
    }

    /**
     * The products of the start command's demo world.
     */
    public void seedDemo() {
        seedProduct("price_unlimited_month", "Unlimited monthly", RECURRING, 2999, "eur", "month", 1, 30, false);
        seedProduct("price_unlimited_year", "Unlimited yearly", RECURRING, 29900, "eur", "year", 1, 30, false);
        seedProduct("price_unlimited_day", "Day pass", ONE_TIME, 499, "eur", "day", 1, 30, true);
    }

    /**
     * The periodic job: every subscription whose period has ended is settled. One cancelled at
     * period end (or a one-time pass) ends; a recurring one is charged for the next period and
     * turns past_due when that is not paid. A past_due one waits for the rider to pay.
     */
    public void runBillingCycle() {
        synchronized (state) {
            long now = state.clock.now();
            for (Account account : state.accounts()) {
                HeldSubscription subscription = current(account);
                if (subscription == null || subscription.periodEnd > now
                        || !HeldSubscription.ACTIVE.equals(subscription.status)) {
                    continue;
                }
                if (subscription.cancelAtPeriodEnd) {
                    subscription.status = HeldSubscription.CANCELED;
                } else if (pay(account, subscription.product) == null) {
                    if (!subscription.product.balanceBuyable) subscription.card = account.cards.get(0);
                    while (subscription.periodEnd <= now) {
                        subscription.periodStart = subscription.periodEnd;
                        subscription.periodEnd = subscription.product.periodEnd(subscription.periodStart);
                    }
                } else {
                    subscription.status = HeldSubscription.PAST_DUE;
                }
                state.log.line("billing cycle: " + subscription.id + " is " + subscription.status);
            }
        }
    }

    // Rules the endpoints use

    List<Product> products() {
        return new ArrayList<>(products.values());
    }

    Product product(String id) {
        return id == null ? null : products.get(id);
    }

    /**
     * The rider's subscription that has not ended (active or past_due), or null.
     */
    static HeldSubscription current(Account account) {
        for (HeldSubscription subscription : account.subscriptions) {
            if (!HeldSubscription.CANCELED.equals(subscription.status)) return subscription;
        }
        return null;
    }

    static HeldSubscription held(Account account, String id) {
        for (HeldSubscription subscription : account.subscriptions) {
            if (subscription.id.equals(id)) return subscription;
        }
        return null;
    }

    /**
     * Takes the price of one period: from the wallet for a balance-buyable product, otherwise from
     * the default card. Null when paid, else the error to answer with; nothing is taken then.
     */
    ApiError pay(Account account, Product product) {
        if (product.balanceBuyable) {
            if (account.balanceCents < product.unitAmountCents) {
                return new ApiError(402, "insufficient_balance", "Your wallet balance is too low.");
            }
            account.balanceCents -= product.unitAmountCents;
            return null;
        }
        if (account.cards.isEmpty()) return ApiError.noPaymentMethod();
        if (!state.payments.chargeDefaultCard(account)) return ApiError.cardDeclined();
        return null;
    }

    /**
     * A paid subscription to the product from now; a one-time pass ends with its period.
     */
    HeldSubscription start(Account account, Product product, StoredCard card) {
        long now = state.clock.now();
        HeldSubscription subscription = new HeldSubscription(BackendState.newId("sub"), product, now);
        subscription.periodStart = now;
        subscription.periodEnd = product.periodEnd(now);
        subscription.cancelAtPeriodEnd = product.oneTime();
        subscription.card = card;
        account.subscriptions.add(0, subscription);
        return subscription;
    }
}
