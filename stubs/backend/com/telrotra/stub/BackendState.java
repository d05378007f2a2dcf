package com.telrotra.stub;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Everything the backend holds, shared by the areas. The router runs one call at a time against
 * it, so the areas need no locking of their own.
 */
public final class BackendState {

    /** A texted code is good for ten minutes. */
    public static final long PHONE_CODE_TTL_MILLIS = 10L * 60 * 1000;

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{7,15}$");

    public final Clock clock = new Clock();
    public final BackendLog log = new BackendLog();
    public final MessageGateway sms = new MessageGateway(log, "SMS");
    /** Mail to the riders (a reset password), written to the log. */
    public final MessageGateway mail = new MessageGateway(log, "Mail");
    /** The sign-in providers (Facebook, Google, Firebase) whose tokens log-in checks. */
    public final IdentityProviders identities = new IdentityProviders();
    public final TokenStore tokens = new TokenStore(clock);
    /** Regions, zones, terms, stations and vehicles: the world the map and the rides share. */
    public final Fleet fleet = new Fleet();
    /** Packages, promo codes, card setups and the billing switch: what the payment endpoints share. */
    public final Payments payments = new Payments(this);
    /** Subscription products and the billing cycle the riders' subscriptions follow. */
    public final Subscriptions subscriptions = new Subscriptions(this);
    /** Reservations, rides and their prices, ratings and past trips. */
    public final Rides rides = new Rides(this);
    /** Hub cards, vehicle reports and the riders' own vehicles with their pairing codes. */
    public final Hub hub = new Hub(this);
    /** The animations the app updates its bundled copies from, by id (without "lottie:"). */
    public final Map<String, JsonObject> lotties = new LinkedHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final JsonObject config = defaultConfig();
    /** The oldest app version still served; an older app_version is told to update. */
    public volatile String minAppVersion = "1.0.0";

    // Accounts

    public Account newAccount() {
        Account account = new Account(randomHex(12), clock.now());
        accounts.put(account.id, account);
        return account;
    }

    public Account accountById(String id) {
        return id == null ? null : accounts.get(id);
    }

    /** Forgets a deleted account; its email and phone become free again. */
    void removeAccount(Account account) {
        accounts.remove(account.id);
    }

    public Account accountByEmail(String email) {
        if (email == null) return null;
        for (Account account : accounts.values()) {
            if (email.trim().equalsIgnoreCase(account.email)) return account;
        }
        return null;
    }

    public Account accountByPhone(String phone) {
        if (phone == null) return null;
        for (Account account : accounts.values()) {
            if (phone.trim().equals(account.phone)) return account;
        }
        return null;
    }

    public List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /**
     * The account whose token the call carries; 401 when there is none or it has expired.
     */
    public Account requireAccount(Request request) {
        Account account = accountById(tokens.accountFor(request.accessToken()));
        if (account == null) throw ApiError.unauthorized();
        return account;
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    // Phone codes

    /**
     * Texts a new four-digit code to the account's phone; it replaces any code sent before.
     */
    public void sendPhoneCode(Account account) {
        account.phoneCode = String.format("%04d", RANDOM.nextInt(10000));
        account.phoneCodeExpires = clock.now() + PHONE_CODE_TTL_MILLIS;
        sms.send(account.phone, "Your Telrotra code is " + account.phoneCode);
    }

    /**
     * True when the code is the one last texted and still good; it can be used once.
     */
    public boolean takePhoneCode(Account account, String code) {
        boolean good = account.phoneCode != null && account.phoneCode.equals(code)
                && clock.now() < account.phoneCodeExpires;
        if (good) account.phoneCode = null;
        return good;
    }

    // Ids and codes

    /**
     * A new id of a record (a ride, a card, a payment, ...): the prefix, "_" and 24 hex digits.
     */
    static String newId(String prefix) {
        return prefix + "_" + randomHex(12);
    }

    /**
     * Random bytes as hex digits, two a byte (account ids, tokens, ids).
     */
    static String randomHex(int bytes) {
        byte[] raw = new byte[bytes];
        RANDOM.nextBytes(raw);
        StringBuilder hex = new StringBuilder();
        for (byte b : raw) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    /**
     * length characters drawn from the alphabet (new passwords, payment codes).
     */
    static String randomText(String alphabet, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) text.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return text.toString();
    }

    /** Adds an animation to the catalogue, or replaces the one held under its id; data is its Lottie JSON. */
    public void addLottie(String id, int version, JsonObject data) {
        JsonObject lottie = new JsonObject();
        lottie.addProperty("id", id);
        lottie.addProperty("type", "lottie");
        lottie.addProperty("version", version);
        lottie.add("data", data);
        lotties.put(id, lottie);
    }

    // Config

    /**
     * The app configuration every client reads at start. Amounts are in cents.
     */
    public JsonObject config() {
        return config;
    }

    private static JsonObject defaultConfig() {
        JsonObject config = new JsonObject();
        config.addProperty("country", "IT");
        config.addProperty("timeSkipEnabled", true);
        config.addProperty("epay", false);
        config.addProperty("hbzSkrill", false);
        config.addProperty("hbzTransfer", false);
        config.addProperty("reloadBonus", 0);
        config.addProperty("cryptoDiscount", 0);
        config.addProperty("autoRefillAmount", 1000);
        config.addProperty("autoRefillBalanceDrop", 200);
        config.addProperty("update", false);
        config.addProperty("trenitalia", false);

        JsonObject referral = new JsonObject();
        referral.addProperty("amount", 500);
        referral.addProperty("currency", "eur");
        config.add("referral", referral);

        JsonObject tinaba = new JsonObject();
        tinaba.addProperty("enabled", false);
        tinaba.addProperty("aliPayEnabled", false);
        tinaba.addProperty("bonus", 0);
        tinaba.addProperty("currency", "eur");
        config.add("tinaba", tinaba);

        JsonObject audioGuide = new JsonObject();
        audioGuide.addProperty("enabled", false);
        audioGuide.addProperty("url", "");
        config.add("audioGuide", audioGuide);

        // Page every rider must see once (opened in a web view), and the optional drawer items.
        JsonObject webview = new JsonObject();
        webview.addProperty("enabled", false);
        webview.addProperty("url", "");
        config.add("webview", webview);
        JsonObject myVehicle = new JsonObject();
        myVehicle.addProperty("enabled", false);
        myVehicle.addProperty("currency", "eur");
        myVehicle.addProperty("price", 0);
        myVehicle.addProperty("url", "");
        config.add("myhelbiz", myVehicle);
        JsonObject twoYearUnlimited = new JsonObject();
        twoYearUnlimited.addProperty("enabled", false);
        twoYearUnlimited.addProperty("url", "");
        config.add("twoYearUnlimited", twoYearUnlimited);
        return config;
    }
}
