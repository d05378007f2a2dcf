package com.telrotra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
    /** The rider's ids at the sign-in providers the account was made with (IdentityProviders). */
    String facebookId;
    String googleId;
    String firebaseUid;
    boolean smsVerified;
    /** Set when the password was reset: the phone must confirm the next log-in ("reverify"). */
    boolean mustReverify;
    final String memberSince;
    final String referralCode;
    long balanceCents;
    /** What the rider owes (an unpaid charge), in cents; the wallet pays it first when credited. */
    long debtCents;
    /** Cards on file; the first is the default card that charges go to. */
    final List<StoredCard> cards = new ArrayList<>();
    /** Promos the rider holds (redeemed codes, free unlocks from packages). */
    final List<HeldPromo> promos = new ArrayList<>();
    /** Promo and referral codes this rider has redeemed, upper case; each counts once. */
    final Set<String> redeemedCodes = new HashSet<>();
    /** Subscriptions, newest first: at most one has not ended (see Subscriptions.current). */
    final List<HeldSubscription> subscriptions = new ArrayList<>();
    /** Auto-reload of the wallet ("topUp" in the profile). */
    boolean topUp;
    String currency = "eur";
    String language = "en";
    /** Profile fields the rider fills in settings (ProfileArea). */
    String gender;
    String zipCode;
    String trenitaliaId;
    String fiscalCode;
    /** The push notification id of the rider's device. */
    String deviceId;
    /** The profile photo, its content type, and the address it is served at (changes per photo). */
    byte[] photo;
    String photoType;
    int photoVersion;
    String avatar;
    /** The driving licence read by the ID scanner (the app's UserLicense), once uploaded. */
    JsonObject license;
    /** Rides ended and the minutes ridden in them, as the profile counts them. */
    int numberOfTrips;
    long totalTripMinutes;
    /** Own vehicles paired to this rider through their codes (Hub), in pairing order. */
    final List<Hub.OwnVehicle> ownVehicles = new ArrayList<>();

    /** The code last texted to the phone and until when it is good. */
    String phoneCode;
    long phoneCodeExpires;

    Account(String id, long now) {
        this.id = id;
        this.memberSince = Rides.iso(now);
        this.referralCode = id.substring(id.length() - 6).toUpperCase();
    }

    public String id() {
        return id;
    }

    /** The licence the rider uploaded (as the app's UserLicense JSON), or null. */
    public JsonObject license() {
        return license;
    }

    public String phone() {
        return phone;
    }

    public boolean phoneVerified() {
        return smsVerified;
    }

    public boolean mustReverify() {
        return mustReverify;
    }

    public long balanceCents() {
        return balanceCents;
    }

    public long debtCents() {
        return debtCents;
    }

    public List<StoredCard> cards() {
        return new ArrayList<>(cards);
    }

    public List<HeldPromo> promos() {
        return new ArrayList<>(promos);
    }

    public List<HeldSubscription> subscriptions() {
        return new ArrayList<>(subscriptions);
    }

    public boolean topUp() {
        return topUp;
    }

    public String referralCode() {
        return referralCode;
    }

    /** The profile as the app reads it (GET users/me). */
    public JsonObject profile() {
        return toJson();
    }

    /** The profile photo as uploaded, or null. */
    public byte[] photo() {
        return photo;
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

    public boolean passwordMatches(String password) {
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
        json.addProperty("numberOfTrips", numberOfTrips);
        json.addProperty("totalLengthOfTrips", totalTripMinutes);
        json.addProperty("balance", balanceCents);
        json.addProperty("currency", currency);
        json.addProperty("language", language);
        json.addProperty("gender", gender);
        json.addProperty("zipCode", zipCode);
        json.addProperty("deviceId", deviceId);
        json.addProperty("avatar", avatar);
        json.add("displayPhone", ProfileArea.displayPhone(phone));
        if (trenitaliaId != null || fiscalCode != null) {
            JsonObject connectedAccounts = new JsonObject();
            connectedAccounts.addProperty("trenitaliaId", trenitaliaId);
            connectedAccounts.addProperty("fiscalCode", fiscalCode);
            json.add("connectedAccounts", connectedAccounts);
        }
        json.addProperty("debt", debtCents);
        json.addProperty("topUp", topUp);
        json.addProperty("referralCode", referralCode);
        JsonArray creditCards = new JsonArray();
        for (StoredCard card : cards) creditCards.add(card.toJson());
        json.add("creditCards", creditCards);
        JsonArray promoList = new JsonArray();
        for (HeldPromo promo : promos) promoList.add(promo.toJson());
        json.add("promos", promoList);
        HeldSubscription subscription = Subscriptions.current(this);
        JsonArray subs = new JsonArray();
        if (subscription != null) subs.add(subscription.toJson());
        json.add("subs", subs);
        if (license != null) json.add("license", license.deepCopy());
        JsonArray own = new JsonArray();
        for (Hub.OwnVehicle vehicle : ownVehicles) own.add(vehicle.toJson());
        json.add(Hub.OWN_VEHICLES_KEY, own);
        return json;
    }
}
