package com.telrotra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The rides the backend holds and the rules they follow: a reservation holds a vehicle for
 * RESERVATION_MINUTES, a ride runs from its start (or from the reservation it grew out of) until
 * it is stopped, and its price comes from the vehicle's pricing and the ride's minutes. The price
 * is taken from the wallet; what the wallet can't cover goes to the default card (billing:
 * declined unless a test set billing to paid, see Payments) and what that can't pay becomes debt.
 * Times are epoch millis of the backend clock, money is in cents of the vehicle's currency.
 *
 * The areas call the rules under the backend's lock; seed it through the public seed* methods.
 */
public final class Rides {

    /** How long a reservation holds the vehicle. */
    public static final int RESERVATION_MINUTES = 30;
    /** How long an unlimited-plan rider waits between the end of a ride and the next start. */
    public static final long UNLIMITED_WAIT_MILLIS = 15L * 60 * 1000;
    /** What skipping that wait costs. */
    public static final long WAIT_SKIP_CENTS = 99;
    /** A rider rings a vehicle from this close (metres) or while holding it. */
    public static final double RING_RADIUS_METRES = 250;
    /** Past trips per page. */
    public static final int PAGE_SIZE = 10;

    public static final String RESERVED = "RESERVED";
    public static final String IN_PROGRESS = "IN_PROGRESS";
    public static final String FINISHED = "FINISHED";

    /** The end reason of a ride left in a no-parking zone: the region's leaving fine is added. */
    public static final String FORBIDDEN_PARKING = "forbiddenParking";
    public static final String RESERVATION_EXPIRED = "reservationExpired";

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** A point the app reported: where and when. */
    public static final class Point {
        public final double lat;
        public final double lon;
        public final long time;

        Point(double lat, double lon, long time) {
            this.lat = lat;
            this.lon = lon;
            this.time = time;
        }
    }

    /** One reservation or ride of a rider on a vehicle. */
    public static final class Ride {
        public final String id;
        public final String accountId;
        public final Fleet.Vehicle vehicle;
        final long createdAt;
        String status;
        /** When the rider took the vehicle (0 while it is only reserved). */
        long pickupTime;
        long returnTime;
        boolean locked;
        long pausedSince;
        long pausedMillis;
        final List<Point> points = new ArrayList<>();
        /** Metres, as the app measured them. */
        float distance;
        String endReason;
        long calculatedCents;
        long fineCents;
        long priceCents;
        long debtCents;
        boolean paid;
        String parkingStatus = "INITIAL";
        int photos;
        /** Where the last parking photo was taken, {lat, lon}; null before one. */
        double[] parkedAt;
        Integer rating;
        String comment;

        Ride(String id, String accountId, Fleet.Vehicle vehicle, long createdAt, String status) {
            this.id = id;
            this.accountId = accountId;
            this.vehicle = vehicle;
            this.createdAt = createdAt;
            this.status = status;
        }

        public String status() {
            return status;
        }

        public boolean locked() {
            return locked;
        }

        public List<Point> points() {
            return new ArrayList<>(points);
        }

        public String endReason() {
            return endReason;
        }

        public long priceCents() {
            return priceCents;
        }

        public long fineCents() {
            return fineCents;
        }

        public long debtCents() {
            return debtCents;
        }

        public boolean paid() {
            return paid;
        }

        public String parkingStatus() {
            return parkingStatus;
        }

        public Integer rating() {
            return rating;
        }

        public String comment() {
            return comment;
        }

        /** The ride as the app reads it (its CurrentRide). */
        JsonObject toJson(Fleet fleet) {
            JsonObject json = new JsonObject();
            json.addProperty("_id", id);
            json.addProperty("wheelId", vehicle.id);
            json.addProperty("renterId", accountId);
            json.addProperty("createdAt", iso(createdAt));
            if (pickupTime > 0) json.addProperty("pickupTime", iso(pickupTime));
            if (returnTime > 0) json.addProperty("returnTime", iso(returnTime));
            json.addProperty("status", status);
            json.addProperty("__v", 0);
            json.addProperty("locked", locked);
            json.addProperty("parkingStatus", parkingStatus);
            if (endReason != null) json.addProperty("endReason", endReason);
            json.addProperty("currency", vehicle.currency);
            if (FINISHED.equals(status)) {
                json.addProperty("calculatedPrice", calculatedCents);
                json.addProperty("totalPrice", priceCents);
                json.addProperty("paidPrice", priceCents);
                json.addProperty("paid", paid);
            }
            json.add("vehicle", vehicle.toJson(fleet));
            return json;
        }
    }

    private final BackendState state;
    private final Map<String, Ride> rides = new LinkedHashMap<>();
    /** Per vehicle id, how often it was rung. */
    private final Map<String, Integer> rings = new LinkedHashMap<>();
    /** Per account id, when an unlimited-plan rider may start again. */
    private final Map<String, Long> waitUntil = new LinkedHashMap<>();

    Rides(BackendState state) {
        this.state = state;
    }

    // Lookups (tests read what the backend holds through these)

    public Ride ride(String id) {
        synchronized (state) {
            return id == null ? null : rides.get(id);
        }
    }

    /** The rider's rides, oldest first. */
    public List<Ride> ridesOf(Account account) {
        synchronized (state) {
            List<Ride> found = new ArrayList<>();
            for (Ride ride : rides.values()) {
                if (ride.accountId.equals(account.id)) found.add(ride);
            }
            return found;
        }
    }

    public int rings(Fleet.Vehicle vehicle) {
        synchronized (state) {
            return rings.getOrDefault(vehicle.id, 0);
        }
    }

    // Seeding

    /**
     * A ride the rider started minutesAgo minutes ago on the vehicle, as if from an earlier run.
     */
    public Ride seedRide(Account account, Fleet.Vehicle vehicle, int minutesAgo) {
        synchronized (state) {
            Ride ride = newRide(account, vehicle, IN_PROGRESS, state.clock.now() - minutesAgo * 60_000L);
            ride.pickupTime = ride.createdAt;
            vehicle.status = Fleet.Status.IN_RIDE;
            return ride;
        }
    }

    /**
     * A ride of the given minutes on the vehicle that ended endedMinutesAgo minutes ago, ended and
     * charged by the same rules as a ride the app stops.
     */
    public Ride seedEndedRide(Account account, Fleet.Vehicle vehicle, int minutes, int endedMinutesAgo) {
        synchronized (state) {
            long end = state.clock.now() - endedMinutesAgo * 60_000L;
            Ride ride = newRide(account, vehicle, IN_PROGRESS, end - minutes * 60_000L);
            ride.pickupTime = ride.createdAt;
            finish(account, ride, end, "Normal");
            return ride;
        }
    }

    /**
     * The start command's demo: two rides of the demo fleet the rider took and paid for earlier, so
     * past trips show something.
     */
    public void seedDemo(Account account) {
        synchronized (state) {
            Fleet.Vehicle scooter = state.fleet.vehicle("veh-101");
            Fleet.Vehicle bike = state.fleet.vehicle("veh-103");
            if (scooter == null || bike == null) return;
            long balance = account.balanceCents;
            long debt = account.debtCents;
            for (Ride ride : List.of(seedEndedRide(account, scooter, 14, 26 * 60),
                    seedEndedRide(account, bike, 7, 3 * 24 * 60))) {
                ride.paid = true;
                ride.debtCents = 0;
            }
            account.balanceCents = balance;
            account.debtCents = debt;
        }
    }

    /** A licence the rider's ID scan read earlier, with the birth date on it (yyyy-MM-dd). */
    public void seedLicence(Account account, String dateOfBirth) {
        synchronized (state) {
            if (account.license == null) account.license = new JsonObject();
            account.license.addProperty("dateOfBirth", dateOfBirth);
        }
    }

    // Rules the endpoints use

    /** The rider's reservation or ride that has not ended, after ending a reservation that ran out. */
    Ride current(Account account) {
        for (Ride ride : rides.values()) {
            if (!ride.accountId.equals(account.id) || FINISHED.equals(ride.status)) continue;
            if (RESERVED.equals(ride.status) && state.clock.now() >= reservationEnd(ride)) {
                finish(account, ride, reservationEnd(ride), RESERVATION_EXPIRED);
                continue;
            }
            return ride;
        }
        return null;
    }

    /** The rider's ride with this id, ended or not; 404 for another rider's or an unknown id. */
    Ride owned(Account account, String id) {
        current(account);
        Ride ride = id == null ? null : rides.get(id);
        if (ride == null || !ride.accountId.equals(account.id)) throw ApiError.notFound("Ride");
        return ride;
    }

    Ride newRide(Account account, Fleet.Vehicle vehicle, String status, long createdAt) {
        Ride ride = new Ride(BackendState.newId("ride"), account.id, vehicle, createdAt, status);
        rides.put(ride.id, ride);
        return ride;
    }

    long reservationEnd(Ride ride) {
        return ride.createdAt + RESERVATION_MINUTES * 60_000L;
    }

    /** When the rider's unlimited-plan wait ends; 0 when there is none. */
    long waitUntil(Account account) {
        return waitUntil.getOrDefault(account.id, 0L);
    }

    void skipWait(Account account) {
        waitUntil.remove(account.id);
    }

    void rang(Fleet.Vehicle vehicle) {
        rings.merge(vehicle.id, 1, Integer::sum);
    }

    /** Years of age on the birth date of the rider's licence, or -1 when it holds none. */
    int age(Account account) {
        if (account.license == null || !account.license.has("dateOfBirth")) return -1;
        try {
            LocalDate born = LocalDate.parse(account.license.get("dateOfBirth").getAsString());
            LocalDate today = Instant.ofEpochMilli(state.clock.now()).atZone(ZoneOffset.UTC).toLocalDate();
            return Period.between(born, today).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    void addPoints(Ride ride, JsonArray points) {
        if (points == null) return;
        for (int i = 0; i < points.size(); i++) {
            JsonObject point = points.get(i).getAsJsonObject();
            try {
                ride.points.add(new Point(Double.parseDouble(point.get("lat").getAsString()),
                        Double.parseDouble(point.get("lon").getAsString()),
                        Long.parseLong(point.get("time").getAsString())));
            } catch (RuntimeException e) {
                throw ApiError.badRequest("invalid_points", "Points need lat, lon and time.");
            }
        }
    }

    /** Where the ride is now: where it was parked for the photo, its last point, else where the vehicle was taken. */
    double[] position(Ride ride) {
        if (ride.parkedAt != null) return ride.parkedAt;
        if (ride.points.isEmpty()) return new double[]{ride.vehicle.lat, ride.vehicle.lon};
        Point last = ride.points.get(ride.points.size() - 1);
        return new double[]{last.lat, last.lon};
    }

    /**
     * The verdict on a parking photo taken at the position: BAD_PHOTO when it is no picture or an
     * even field with nothing to see (a covered lens), INVALID where the vehicle may not be left
     * (outside every region or in a no-parking zone), VALID otherwise.
     */
    String verifyParking(byte[] photo, double lat, double lon) {
        if (!showsSomething(photo)) return "BAD_PHOTO";
        Fleet.Region region = state.fleet.regionAt(lat, lon);
        if (region == null) return "INVALID";
        for (Fleet.Zone zone : state.fleet.zonesAt(region, lat, lon)) {
            if ("no_parking".equals(zone.kind)) return "INVALID";
        }
        return "VALID";
    }

    private static boolean showsSomething(byte[] photo) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(photo));
        } catch (IOException e) {
            return false;
        }
        if (image == null || image.getWidth() < 32 || image.getHeight() < 32) return false;
        // The spread of the brightness over a grid of samples.
        double sum = 0;
        double squares = 0;
        int samples = 0;
        for (int y = 0; y < image.getHeight(); y += Math.max(1, image.getHeight() / 64)) {
            for (int x = 0; x < image.getWidth(); x += Math.max(1, image.getWidth() / 64)) {
                int rgb = image.getRGB(x, y);
                double luma = 0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff);
                sum += luma;
                squares += luma * luma;
                samples++;
            }
        }
        double mean = sum / samples;
        return Math.sqrt(Math.max(0, squares / samples - mean * mean)) >= 12;
    }

    /**
     * Ends the ride (or reservation) at the given time and charges it: reserved minutes at the
     * reserve price, paused minutes at the pause price, ridden minutes at the minute price plus the
     * start price (each minute begun counts), and the region's leaving fine when it was left in a
     * no-parking zone. An unlimited plan drops the start price and rides its free minutes at no
     * cost; a free unlock the rider holds pays the start price.
     */
    void finish(Account account, Ride ride, long at, String reason) {
        Fleet.Vehicle vehicle = ride.vehicle;
        boolean rode = ride.pickupTime > 0;
        if (ride.locked) {
            ride.pausedMillis += at - ride.pausedSince;
            ride.locked = false;
        }
        long reserved = minutes((rode ? ride.pickupTime : at) - ride.createdAt);
        long price = reserved * vehicle.reserveMinuteCents;
        long ridden = 0;
        HeldSubscription plan = Subscriptions.current(account);
        boolean unlimited = plan != null && HeldSubscription.ACTIVE.equals(plan.status);
        if (rode) {
            long paused = minutes(ride.pausedMillis);
            ridden = minutes(at - ride.pickupTime - ride.pausedMillis);
            price += paused * vehicle.pauseMinuteCents;
            long start = vehicle.startCents;
            long chargedMinutes = ridden;
            if (unlimited) {
                start = 0;
                chargedMinutes = Math.max(0, ridden - plan.product.minutes);
            }
            ride.calculatedCents = price + vehicle.startCents + ridden * vehicle.minuteCents;
            price += chargedMinutes * vehicle.minuteCents + useFreeUnlock(account, start);
            double[] end = position(ride);
            vehicle.lat = end[0];
            vehicle.lon = end[1];
        } else {
            ride.calculatedCents = price;
        }
        if (FORBIDDEN_PARKING.equals(reason)) {
            double[] end = position(ride);
            Fleet.Region region = state.fleet.regionAt(end[0], end[1]);
            if (region != null) ride.fineCents = region.leavingFineCents;
        }
        price += ride.fineCents;
        ride.calculatedCents += ride.fineCents;

        ride.status = FINISHED;
        ride.returnTime = at;
        ride.endReason = reason;
        ride.priceCents = price;
        vehicle.status = Fleet.Status.AVAILABLE;
        if (rode) {
            account.numberOfTrips++;
            account.totalTripMinutes += ridden;
            if (unlimited) waitUntil.put(account.id, at + UNLIMITED_WAIT_MILLIS);
        }
        charge(account, ride);
        state.log.line("ride " + ride.id + " ended (" + reason + "): " + price + " " + vehicle.currency
                + (ride.paid ? " paid" : ", " + ride.debtCents + " owed"));
    }

    /** What the start price leaves to pay after a free unlock the rider holds, using it up. */
    private long useFreeUnlock(Account account, long start) {
        if (start <= 0) return start;
        for (HeldPromo promo : account.promos) {
            if (promo.ownerName == null && promo.description == null && promo.timesUsed < promo.limit) {
                promo.timesUsed++;
                return Math.max(0, start - promo.valueCents);
            }
        }
        return start;
    }

    /** The wallet first, then the default card; what is left unpaid becomes debt. */
    private void charge(Account account, Ride ride) {
        long due = ride.priceCents;
        long fromWallet = Math.max(0, Math.min(due, account.balanceCents));
        account.balanceCents -= fromWallet;
        due -= fromWallet;
        if (due > 0 && state.payments.chargeDefaultCard(account)) {
            state.log.line("charged " + due + " to " + account.cards.get(0).slug);
            due = 0;
        }
        ride.debtCents = due;
        account.debtCents += due;
        ride.paid = due == 0;
    }

    private static long minutes(long millis) {
        return millis <= 0 ? 0 : (millis + 59_999) / 60_000;
    }

    /** An instant as the app reads dates: ISO 8601 in UTC with milliseconds. */
    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }
}
