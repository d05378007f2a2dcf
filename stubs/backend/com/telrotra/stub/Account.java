package com.telrotra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;

/**
 * A user the backend holds. The password is kept only as a salted SHA-256 hash. An account stays
 * unverified until the code texted to its phone comes back; until then it cannot sign in, and its
 * id is the "temporary id" the app's registration goes by.
 */
public final class Account {

    private static final SecureRandom RANDOM = new SecureRandom();

    final String id;
    String email;
    private String passwordSalt;
    private String passwordHash;
    String phone;
    String firstName;
    String lastName;
    String facebookId;
    String facebookToken;
    String googleToken;
    boolean smsVerified;
    final String memberSince;
    final String referralCode;
    long balanceCents;
    String currency = "eur";
    String language = "en";

    /** The code last texted to the phone and until when it is good. */
    String phoneCode;
    long phoneCodeExpires;

    Account(String id, long now) {
        this.id = id;
        this.memberSince = Instant.ofEpochMilli(now).toString();
        this.referralCode = id.substring(id.length() - 6).toUpperCase();
    }

    public String id() {
        return id;
    }

    void setPassword(String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        passwordSalt = Base64.getEncoder().encodeToString(salt);
        passwordHash = hash(passwordSalt, password);
    }

    boolean hasPassword() {
        return passwordHash != null;
    }

    boolean passwordMatches(String password) {
        return passwordHash != null && password != null
                && MessageDigest.isEqual(passwordHash.getBytes(StandardCharsets.UTF_8),
                hash(passwordSalt, password).getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The profile as the app reads it (its UserQuery). Money is in cents of currency.
     */
    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("_id", id);
        json.addProperty("email", email);
        json.addProperty("firstName", firstName);
        json.addProperty("lastName", lastName);
        json.addProperty("phone", phone);
        json.addProperty("smsVerified", smsVerified);
        json.addProperty("emailVerified", false);
        json.addProperty("memberSince", memberSince);
        json.addProperty("numberOfTrips", 0);
        json.addProperty("totalLengthOfTrips", 0);
        json.addProperty("balance", balanceCents);
        json.addProperty("currency", currency);
        json.addProperty("language", language);
        json.addProperty("debt", 0);
        json.addProperty("referralCode", referralCode);
        json.add("creditCards", new JsonArray());
        json.add("promos", new JsonArray());
        json.add("subs", new JsonArray());
        return json;
    }
}
