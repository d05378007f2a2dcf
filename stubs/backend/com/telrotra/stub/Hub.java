package com.telrotra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the notification hub, the vehicle reports and the riders' own vehicles share: the cards on
 * offer (each for one region or everywhere, for one rider or everyone), the reports riders sent,
 * and the own vehicles with the codes that pair them. Seed it through the public seed* and add*
 * methods (tests and StubBackend.seedDemo); they take the backend's lock, as every call does.
 */
public final class Hub {

    /** The render type of the card that asks a rider to finish the profile. */
    private static final String PROFILE_RENDER_TYPE = "profile_action_required_header";
    /** The key the app's profile (its UserQuery) and its config read the own vehicles under. */
    static final String OWN_VEHICLES_KEY = "myhelbiz";

    /**
     * One card of the hub, as the app reads it (its NotificationCard). renderType picks the section:
     * "header" (the featured card on top), "card" (a row of cards under the category as its title)
     * or "safety_tips" (the region's safety screens). A card with a deeplink opens that screen,
     * otherwise one with a link opens the web page.
     */
    public static final class Card {
        public final String category;
        public final String renderType;
        public final String title;
        public String subtitle;
        public String body;
        public String link;
        public String deeplink;
        public String button;
        /** The region (Fleet) whose riders see the card; null for everywhere. */
        public String region;
        /** The only rider who sees the card; null for everyone. */
        public String accountId;

        Card(String category, String renderType, String title) {
            this.category = category;
            this.renderType = renderType;
            this.title = title;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("category", category);
            json.addProperty("renderType", renderType);
            json.addProperty("title", title);
            json.addProperty("subtitle", subtitle);
            json.addProperty("body", body);
            json.addProperty("link", link);
            json.addProperty("deeplink", deeplink);
            json.addProperty("button", button);
            return json;
        }
    }

    /** A problem a rider reported about a vehicle. */
    public static final class Report {
        public final String id;
        public final String accountId;
        public final String reason;
        public final String vehicleCode;
        /** Where the rider was; null when the app did not know. */
        public final Double lat;
        public final Double lon;
        public final String comment;
        /** Whether a photo of the vehicle came with it. */
        public final boolean photo;
        public final long at;

        Report(String id, String accountId, String reason, String vehicleCode, Double lat, Double lon,
               String comment, boolean photo, long at) {
            this.id = id;
            this.accountId = accountId;
            this.reason = reason;
            this.vehicleCode = vehicleCode;
            this.lat = lat;
            this.lon = lon;
            this.comment = comment;
            this.photo = photo;
            this.at = at;
        }
    }

    /**
     * A vehicle a rider owns. It is paired to its owner by the six-character code that comes with
     * it, once; then the owner locks, unlocks and beeps it. Range is in metres, power in percent.
     */
    public static final class OwnVehicle {
        public final String id;
        public final String pairingCode;
        public final String vehicleType;
        public double lat;
        public double lon;
        public double power;
        public int range;
        public boolean locked = true;
        public int speedLimit = 25;
        public boolean ringable = true;
        /** When the vehicle last reported to the backend. */
        public long heartbeat;
        /** The account it is paired to; null until its code is used. */
        public String ownerId;
        /** How many times its owner made it beep. */
        public int beeps;

        OwnVehicle(String id, String pairingCode, String vehicleType) {
            this.id = id;
            this.pairingCode = pairingCode;
            this.vehicleType = vehicleType;
        }

        /** The vehicle as the app reads it (its MyTelrotraVehicle); heartbeat is ISO 8601 UTC. */
        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("lat", lat);
            json.addProperty("lon", lon);
            json.addProperty("heartbeat", Rides.iso(heartbeat));
            json.addProperty("range", range);
            json.addProperty("power", power);
            json.addProperty("locked", locked);
            json.addProperty("vehicleType", vehicleType);
            json.addProperty("type", "own");
            JsonObject config = new JsonObject();
            config.addProperty("limit", speedLimit);
            config.addProperty("pausable", false);
            config.addProperty("reservable", false);
            config.addProperty("ringable", ringable);
            json.add("config", config);
            return json;
        }
    }

    private final BackendState state;
    private final List<Card> cards = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();
    private final Map<String, OwnVehicle> ownVehicles = new LinkedHashMap<>();

    Hub(BackendState state) {
        this.state = state;
    }

    // Cards

    /** Adds a card for everyone everywhere; narrow it through its region and accountId. */
    public Card addCard(String category, String renderType, String title) {
        synchronized (state) {
            Card card = new Card(category, renderType, title);
            cards.add(card);
            return card;
        }
    }

    /**
     * The cards a rider at the position sees: the profile card first while the rider's onboarding
     * tasks are not all done, then the cards of the region there (or of everywhere) meant for
     * everyone or for this rider, in the order they were added.
     */
    JsonArray cardsFor(Account account, double lat, double lon) {
        JsonArray json = new JsonArray();
        if (!onboarded(account)) {
            Card profile = new Card("profile", PROFILE_RENDER_TYPE, "Complete your profile");
            profile.subtitle = "Verify your phone, add a payment method and a profile photo";
            json.add(profile.toJson());
        }
        Fleet.Region region = state.fleet.regionAt(lat, lon);
        for (Card card : cards) {
            boolean here = card.region == null || (region != null && region.name.equals(card.region));
            boolean forRider = card.accountId == null || card.accountId.equals(account.id);
            if (here && forRider) json.add(card.toJson());
        }
        return json;
    }

    /**
     * The onboarding tasks: a verified phone, a way to pay (a card or credit in the wallet) and a
     * profile photo.
     */
    static boolean onboarded(Account account) {
        return account.smsVerified && (!account.cards.isEmpty() || account.balanceCents > 0)
                && account.avatar != null && !account.avatar.isEmpty();
    }

    /**
     * Offers own vehicles in the app's configuration (the drawer item and the landing page): their
     * price and the shop they are sold in.
     */
    public void offerOwnVehicles(String currency, long priceCents, String shopUrl) {
        synchronized (state) {
            JsonObject offer = new JsonObject();
            offer.addProperty("enabled", true);
            offer.addProperty("currency", currency);
            offer.addProperty("price", priceCents);
            offer.addProperty("url", shopUrl);
            state.config().add(OWN_VEHICLES_KEY, offer);
        }
    }

    // Reports

    Report addReport(Account account, String reason, String vehicleCode, Double lat, Double lon,
                     String comment, boolean photo) {
        Report report = new Report("r" + (reports.size() + 1), account.id, reason, vehicleCode, lat, lon,
                comment, photo, state.clock.now());
        reports.add(report);
        return report;
    }

    public List<Report> reports() {
        synchronized (state) {
            return new ArrayList<>(reports);
        }
    }

    // Own vehicles

    /**
     * Adds an own vehicle at the position, not yet paired, that the code (six letters or digits)
     * pairs; it starts locked with a full battery.
     */
    public OwnVehicle seedOwnVehicle(String pairingCode, String vehicleType, double lat, double lon) {
        synchronized (state) {
            String code = pairingCode.toUpperCase(Locale.ROOT);
            if (!code.matches("[A-Z0-9]{6}")) throw new IllegalArgumentException("not a pairing code: " + pairingCode);
            if (ownVehicleByCode(code) != null) throw new IllegalArgumentException("already held: " + code);
            OwnVehicle vehicle = new OwnVehicle("own" + (ownVehicles.size() + 1), code, vehicleType);
            vehicle.lat = lat;
            vehicle.lon = lon;
            vehicle.power = 100;
            vehicle.range = 40000;
            vehicle.heartbeat = state.clock.now();
            ownVehicles.put(vehicle.id, vehicle);
            return vehicle;
        }
    }

    /**
     * Pairs the own vehicle that the code belongs to with the rider. A code pairs once: an unknown
     * code is a 404 and a used one a 409.
     */
    public OwnVehicle pair(Account account, String code) {
        synchronized (state) {
            OwnVehicle vehicle = code == null ? null : ownVehicleByCode(code.trim());
            if (vehicle == null) {
                throw new ApiError(404, "pairing_code_unknown", "This code does not belong to any vehicle.");
            }
            if (vehicle.ownerId != null) {
                throw new ApiError(409, "pairing_code_used", "This vehicle is already paired.");
            }
            vehicle.ownerId = account.id;
            account.ownVehicles.add(vehicle);
            state.log.line("paired " + vehicle.id + " to " + account.email);
            return vehicle;
        }
    }

    OwnVehicle ownVehicleByCode(String code) {
        for (OwnVehicle vehicle : ownVehicles.values()) {
            if (vehicle.pairingCode.equalsIgnoreCase(code)) return vehicle;
        }
        return null;
    }

    /**
     * A plausible hub for the start command: a featured card and news for Milano (the Fleet demo
     * region), a card for everywhere, Milano's safety tips, and own vehicles on offer with two
     * waiting for their codes.
     */
    public void seedDemo() {
        Card featured = addCard("featured", "header", "Ride all month");
        featured.region = "milano";
        featured.body = "Unlimited unlocks and minutes with a monthly pass.";
        featured.button = "See passes";
        featured.deeplink = "telrotra://app/unlimited";
        Card rules = addCard("News", "card", "New parking rules");
        rules.region = "milano";
        rules.subtitle = "Where to leave your vehicle in the centre";
        rules.deeplink = "telrotra://app/rules";
        Card promo = addCard("News", "card", "Invite a friend");
        promo.subtitle = "Both of you get free minutes";
        promo.deeplink = "telrotra://app/promocode";
        Card safety = addCard("Safety tips", "safety_tips", "Ride safe");
        safety.region = "milano";
        offerOwnVehicles("eur", 129900, "https://shop.example/own-vehicles");
        seedOwnVehicle("TR4K9Q", "SCOOTER", 45.4642, 9.1900);
        seedOwnVehicle("BK2M7X", "BICYCLE", 45.4781, 9.2270);
    }
}
