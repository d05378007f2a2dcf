package com.telrotra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the payment endpoints share besides the accounts: the wallet packages and promo codes on
 * offer, and the backend's side of the card service and the other payment providers (tokens,
 * card setups, pending Tinaba and AliPay payments). Money is in cents.
 *
 * Charging a card is billing: it is declined unless a test hands in, through setBilling, an answer
 * of its own that says paid. Card setups wait for the rider's confirmation (3-D Secure), which the
 * card service stand-in never gives unless billing is set to paid; Tinaba and AliPay payments stay
 * pending for ever.
 *
 * Seed it through the public seed* methods (tests and StubBackend.seedDemo); they take the
 * backend's lock, as every call does.
 */
public final class Payments {

    /** A top-up on offer: its price, plus free unlocks each worth unlockValueCents. */
    static final class WalletPackage {
        final String id;
        final long priceCents;
        final String currency;
        final int freeUnlocks;
        final long unlockValueCents;

        WalletPackage(String id, long priceCents, String currency, int freeUnlocks, long unlockValueCents) {
            this.id = id;
            this.priceCents = priceCents;
            this.currency = currency;
            this.freeUnlocks = freeUnlocks;
            this.unlockValueCents = unlockValueCents;
        }

        /** The package as the app reads it (its WalletPackage). */
        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("price", priceCents);
            json.addProperty("currency", currency);
            JsonArray changes = new JsonArray();
            if (freeUnlocks > 0) {
                JsonObject change = new JsonObject();
                change.addProperty("amount", freeUnlocks);
                JsonObject promo = new JsonObject();
                promo.addProperty("amount", unlockValueCents);
                promo.addProperty("currency", currency);
                change.add("promo", promo);
                changes.add(change);
            }
            json.add("balanceChanges", changes);
            return json;
        }
    }

    /** A promo code on offer: it credits the wallet once per rider. */
    static final class PromoCode {
        final String code;
        final long amountCents;
        final String currency;
        final String description;

        PromoCode(String code, long amountCents, String currency, String description) {
            this.code = code;
            this.amountCents = amountCents;
            this.currency = currency;
            this.description = description;
        }
    }

    /** What a card token stands for. */
    static final class CardDetails {
        final String brand;
        final String last4;
        final int expMonth;
        final int expYear;

        CardDetails(String brand, String last4, int expMonth, int expYear) {
            this.brand = brand;
            this.last4 = last4;
            this.expMonth = expMonth;
            this.expYear = expYear;
        }
    }

    /** Saving a card for a rider: done once the rider has confirmed it. */
    static final class CardSetup {
        final String id;
        final String clientSecret;
        final String paymentMethod;
        final String accountId;
        final CardDetails card;
        final boolean confirmed;
        final long created;

        CardSetup(String id, String clientSecret, String paymentMethod, String accountId, CardDetails card,
                  boolean confirmed, long created) {
            this.id = id;
            this.clientSecret = clientSecret;
            this.paymentMethod = paymentMethod;
            this.accountId = accountId;
            this.card = card;
            this.confirmed = confirmed;
            this.created = created;
        }

        /** As the card service writes a setup intent. */
        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("object", "setup_intent");
            json.addProperty("client_secret", clientSecret);
            json.addProperty("payment_method", paymentMethod);
            json.addProperty("status", confirmed ? "succeeded" : "requires_action");
            json.addProperty("usage", "off_session");
            json.addProperty("livemode", false);
            json.addProperty("created", created / 1000);
            JsonArray types = new JsonArray();
            types.add("card");
            json.add("payment_method_types", types);
            return json;
        }
    }

    /** A top-up paid in another app (Tinaba) or on a web page (AliPay): pending until paid. */
    static final class PendingPayment {
        final String id;
        final String method;
        final String accountId;
        final WalletPackage walletPackage;
        final String code;

        PendingPayment(String id, String method, String accountId, WalletPackage walletPackage, String code) {
            this.id = id;
            this.method = method;
            this.accountId = accountId;
            this.walletPackage = walletPackage;
            this.code = code;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("method", method);
            json.addProperty("package", walletPackage.id);
            json.addProperty("amount", walletPackage.priceCents);
            json.addProperty("currency", walletPackage.currency);
            json.addProperty("status", "pending");
            return json;
        }
    }

    private static final String ALPHANUMERIC = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Object lock;
    private final Map<String, WalletPackage> packages = new LinkedHashMap<>();
    private final Map<String, PromoCode> promoCodes = new HashMap<>();
    private final Map<String, CardDetails> cardTokens = new HashMap<>();
    private final Map<String, CardSetup> cardSetups = new HashMap<>();
    private final Map<String, PendingPayment> pendingPayments = new LinkedHashMap<>();
    private volatile BooleanSupplier billing = () -> false;

    Payments(Object lock) {
        this.lock = lock;
    }

    // Seeding

    /**
     * The billing service's answer to each charge from now on; declined (false) by default. Only
     * tests call this.
     */
    public void setBilling(BooleanSupplier answer) {
        billing = answer;
    }

    public void seedPackage(String id, long priceCents, String currency, int freeUnlocks, long unlockValueCents) {
        synchronized (lock) {
            packages.put(id, new WalletPackage(id, priceCents, currency, freeUnlocks, unlockValueCents));
        }
    }

    public void seedPromoCode(String code, long amountCents, String currency, String description) {
        synchronized (lock) {
            promoCodes.put(code.toUpperCase(), new PromoCode(code.toUpperCase(), amountCents, currency, description));
        }
    }

    /**
     * A card on the rider's file, as if it had been added and confirmed earlier. The first card is
     * the default one.
     */
    public StoredCard seedCard(Account account, String brand, String last4, int expMonth, int expYear) {
        synchronized (lock) {
            return saveCard(account, BackendState.newId("pm"), new CardDetails(brand, last4, expMonth, expYear));
        }
    }

    public void seedWallet(Account account, long balanceCents, long debtCents) {
        synchronized (lock) {
            account.balanceCents = balanceCents;
            account.debtCents = debtCents;
        }
    }

    /**
     * A token for a card, as the card service gives one to the app's card form. The app gets its
     * tokens from the card service's SDK, whose servers cannot be reached here; a test hands this
     * one to the app's chain in their place. A token can be used once.
     */
    public String issueCardToken(String brand, String last4, int expMonth, int expYear) {
        synchronized (lock) {
            String token = BackendState.newId("tok");
            cardTokens.put(token, new CardDetails(brand, last4, expMonth, expYear));
            return token;
        }
    }

    /**
     * The packages and promo codes of the start command's demo world.
     */
    public void seedDemo() {
        seedPackage("topup-10", 1000, "eur", 0, 0);
        seedPackage("topup-20", 2000, "eur", 2, 100);
        seedPackage("topup-50", 5000, "eur", 5, 150);
        seedPromoCode("WELCOME5", 500, "eur", "Welcome credit");
    }

    // Rules the endpoints use

    List<WalletPackage> packages() {
        return new ArrayList<>(packages.values());
    }

    WalletPackage walletPackage(String id) {
        return id == null ? null : packages.get(id);
    }

    PromoCode promoCode(String code) {
        return promoCodes.get(code);
    }

    /**
     * Money into the wallet: it pays the debt first, the rest adds to the balance.
     */
    void credit(Account account, long cents) {
        long toDebt = Math.min(cents, account.debtCents);
        account.debtCents -= toDebt;
        account.balanceCents += cents - toDebt;
    }

    /**
     * Charges the rider's default card; true when the charge went through. Billing: declined
     * unless a test set it to paid.
     */
    boolean chargeDefaultCard(Account account) {
        return !account.cards.isEmpty() && billing.getAsBoolean();
    }

    /**
     * Starts saving the card a token stands for; the token is used up. Null for an unknown token.
     */
    CardSetup startCardSetup(Account account, String token, long now) {
        CardDetails card = token == null ? null : cardTokens.remove(token);
        if (card == null) return null;
        String id = BackendState.newId("seti");
        CardSetup setup = new CardSetup(id, id + "_secret_" + BackendState.randomHex(12), BackendState.newId("pm"),
                account.id, card, billing.getAsBoolean(), now);
        cardSetups.put(setup.paymentMethod, setup);
        return setup;
    }

    CardSetup cardSetup(String paymentMethod) {
        return paymentMethod == null ? null : cardSetups.get(paymentMethod);
    }

    StoredCard saveCard(Account account, String paymentMethod, CardDetails card) {
        for (StoredCard held : account.cards) {
            if (held.slug.equals(paymentMethod)) return held;
        }
        StoredCard stored = new StoredCard(BackendState.newId("card"), paymentMethod, card.brand, card.last4,
                card.expMonth, card.expYear);
        account.cards.add(stored);
        return stored;
    }

    PendingPayment startPendingPayment(Account account, String method, WalletPackage walletPackage) {
        PendingPayment payment = new PendingPayment(BackendState.newId(method), method, account.id, walletPackage,
                BackendState.randomText(ALPHANUMERIC, 10));
        pendingPayments.put(payment.id, payment);
        return payment;
    }

    PendingPayment pendingPayment(String id) {
        return id == null ? null : pendingPayments.get(id);
    }
}
