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
    public final SmsGateway sms = new SmsGateway(log);
    public final TokenStore tokens = new TokenStore(clock);

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final JsonObject config = defaultConfig();

    // Accounts

    public Account newAccount() {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) id.append(String.format("%02x", b));
        Account account = new Account(id.toString(), clock.now());
        accounts.put(account.id, account);
        return account;
    }

    public Account accountById(String id) {
        return id == null ? null : accounts.get(id);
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
        account.phoneCode = String.format("%04d", random.nextInt(10000));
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
        return config;
    }
}
