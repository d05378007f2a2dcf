package com.telrotra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The world the map and the rides share: regions with their zones, terms and info screens,
 * stations and vehicles. Positions are degrees; polygons are rings of {lat, lon} pairs. Money is in
 * cents, ranges in metres, battery in percent. Seed it through the add* methods; the areas read it
 * through the lookups. Like the rest of BackendState it is used one call at a time.
 */
public final class Fleet {

    /** What a vehicle is doing; only AVAILABLE vehicles are shown on the map. */
    public enum Status { AVAILABLE, RESERVED, IN_RIDE, UNAVAILABLE }

    /** One rentable vehicle. type is SCOOTER, BICYCLE or MOPED. */
    public static final class Vehicle {
        public final String id;
        /** What the QR code on the vehicle holds (and what the user types under it). */
        public final String code;
        public final String type;
        public double lat;
        public double lon;
        public double battery;
        public int range;
        public long startCents;
        public long minuteCents;
        public long reserveMinuteCents;
        public long pauseMinuteCents;
        public String currency = "eur";
        public String plate;
        /** The hand-off link of a moped rented through the partner app. */
        public String mimotoLink;
        public boolean pausable = true;
        public boolean reservable = true;
        public boolean ringable = true;
        public int speedMode;
        public int[] speedModes;
        public Status status = Status.AVAILABLE;

        Vehicle(String id, String code, String type) {
            this.id = id;
            this.code = code;
            this.type = type;
        }

        /** The vehicle as the app reads it (its Vehicle entity); region is the geofence. */
        public JsonObject toJson(Fleet fleet) {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("lat", lat);
            json.addProperty("lon", lon);
            json.addProperty("power", battery);
            json.addProperty("batteryLevelInMiles", battery);
            json.addProperty("range", range);
            JsonObject pricing = new JsonObject();
            pricing.addProperty("start", startCents);
            pricing.addProperty("minute", minuteCents);
            pricing.addProperty("reserveMinute", reserveMinuteCents);
            pricing.addProperty("pauseMinute", pauseMinuteCents);
            pricing.addProperty("currency", currency);
            json.add("pricing", pricing);
            Region region = fleet.regionAt(lat, lon);
            if (region != null) json.addProperty("geofence", region.name);
            json.addProperty("vehicleType", type);
            json.addProperty("type", type);
            json.addProperty("currency", currency);
            JsonObject config = new JsonObject();
            if (plate != null) config.addProperty("plate", plate);
            if (mimotoLink != null) config.addProperty("mimotoLink", mimotoLink);
            config.addProperty("pausable", pausable);
            config.addProperty("reservable", reservable);
            config.addProperty("ringable", ringable);
            config.addProperty("speedMode", speedMode);
            if (speedModes != null) {
                JsonArray modes = new JsonArray();
                for (int mode : speedModes) modes.add(mode);
                config.add("speedModes", modes);
            }
            json.add("config", config);
            return json;
        }
    }

    /**
     * An area inside a region with its own rule. kind is "no_parking" (parking forbidden: the ride
     * may not end there), "restricted" (a parking photo is checked), "slow" (speed limited) or
     * "no_riding" (speed 0: the red zone).
     */
    public static final class Zone {
        public final String kind;
        public final List<double[]> ring;

        Zone(String kind, List<double[]> ring) {
            this.kind = kind;
            this.ring = ring;
        }
    }

    /** The terms of a region in one language; the id is what the user agrees to. */
    public static final class Terms {
        public final String id;
        public final String url;
        public final String privacyUrl;

        Terms(String id, String url, String privacyUrl) {
            this.id = id;
            this.url = url;
            this.privacyUrl = privacyUrl;
        }
    }

    /** A service region: the allowed area (ring) and what lives inside it. */
    public static final class Region {
        public final String name;
        public final String displayName;
        public final double centerLat;
        public final double centerLon;
        public final List<double[]> ring;
        public final List<Zone> zones = new ArrayList<>();
        /** Terms by language code; "en" is the fallback. */
        public final Map<String, Terms> terms = new LinkedHashMap<>();
        /** Info screens (the app's InfoScreen JSON, each with a "language"). */
        public final List<JsonObject> infoScreens = new ArrayList<>();
        public String currency = "eur";
        /** Set when the region is shown but not serving (e.g. "soon", "hours"). */
        public String message;
        /** The service hours ("07:00", "23:00") that an "hours" message names. */
        public String startTime;
        public String endTime;
        public long leavingFineCents;
        public String supportPhone;
        public boolean licenseRequired;
        /** The youngest age a rider may ride at here; 0 for no limit. */
        public int minimumAge;

        Region(String name, String displayName, List<double[]> ring) {
            this.name = name;
            this.displayName = displayName;
            this.ring = ring;
            double[] box = box(ring);
            this.centerLat = (box[0] + box[2]) / 2;
            this.centerLon = (box[1] + box[3]) / 2;
        }

        public boolean contains(double lat, double lon) {
            return Fleet.contains(ring, lat, lon);
        }

        /** The terms in this language, or in English when there are none in it. */
        public Terms terms(String language) {
            Terms found = language == null ? null : terms.get(language);
            return found != null ? found : terms.get("en");
        }

        /** The corners of the box around the allowed area: [[minLat, minLon], [maxLat, maxLon]]. */
        JsonArray bounds() {
            double[] box = box(ring);
            return points(List.of(new double[]{box[0], box[1]}, new double[]{box[2], box[3]}));
        }

        /** The region as the app reads it (its Region entity): points are [lat, lon]. */
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("name", name);
            json.addProperty("displayName", displayName);
            JsonObject center = new JsonObject();
            center.addProperty("lat", centerLat);
            center.addProperty("lon", centerLon);
            json.add("center", center);
            json.add("polygon", points(ring));
            json.add("bounds", bounds());
            JsonArray blacklist = new JsonArray();
            for (Zone zone : zones) {
                if (zone.kind.equals("no_parking")) blacklist.add(points(zone.ring));
            }
            json.add("blacklist", blacklist);
            if (message != null) json.addProperty("message", message);
            if (startTime != null) json.addProperty("startTime", startTime);
            if (endTime != null) json.addProperty("endTime", endTime);
            JsonObject config = new JsonObject();
            config.addProperty("leavingFine", leavingFineCents);
            if (supportPhone != null) config.addProperty("supportPhone", supportPhone);
            json.add("config", config);
            json.addProperty("currency", currency);
            return json;
        }
    }

    /** A docking station or garage; its vehicle count is the available vehicles within 30 m. */
    public static final class Station {
        public static final double RADIUS_METRES = 30;

        public final String id;
        public final String name;
        public final double lat;
        public final double lon;
        public String photo;
        public String description;
        public String address;
        public boolean disabled;
        public long startCents;
        public long minuteCents;
        public String currency = "eur";

        Station(String id, String name, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.lat = lat;
            this.lon = lon;
        }
    }

    private final Map<String, Region> regions = new LinkedHashMap<>();
    private final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    private final Map<String, Station> stations = new LinkedHashMap<>();
    /** Per account id, the ids of the terms it agreed to. */
    private final Map<String, Set<String>> agreedTerms = new HashMap<>();

    // Seeding

    /** Adds a region whose allowed area is the ring of {lat, lon} points. */
    public Region addRegion(String name, String displayName, List<double[]> ring) {
        Region region = new Region(name, displayName, ring);
        regions.put(name, region);
        return region;
    }

    public Zone addZone(Region region, String kind, List<double[]> ring) {
        Zone zone = new Zone(kind, ring);
        region.zones.add(zone);
        return zone;
    }

    public Terms addTerms(Region region, String language, String id, String url, String privacyUrl) {
        Terms terms = new Terms(id, url, privacyUrl);
        region.terms.put(language, terms);
        return terms;
    }

    /**
     * Adds an info screen: type INFO/AD/TEXT, event START_TRIP/UNLOCKING/ON_DEMAND/RULES (a RULES
     * body has "# heading" and "* rule" lines).
     */
    public JsonObject addInfoScreen(Region region, String language, String type, String event,
                                    String title, String subtitle, String body) {
        JsonObject screen = new JsonObject();
        screen.addProperty("_id", region.name + "-info-" + (region.infoScreens.size() + 1));
        screen.addProperty("geofence", region.name);
        screen.addProperty("language", language);
        screen.addProperty("type", type);
        screen.addProperty("event", event);
        screen.addProperty("title", title);
        screen.addProperty("subtitle", subtitle);
        screen.addProperty("body", body);
        screen.addProperty("createdAt", "2024-01-01T00:00:00.000Z");
        region.infoScreens.add(screen);
        return screen;
    }

    public Vehicle addVehicle(String id, String code, String type, double lat, double lon) {
        if (vehicles.containsKey(id) || vehicleByCode(code) != null) {
            throw new IllegalArgumentException("already held: " + id + " / " + code);
        }
        Vehicle vehicle = new Vehicle(id, code, type);
        vehicle.lat = lat;
        vehicle.lon = lon;
        vehicles.put(id, vehicle);
        return vehicle;
    }

    public Station addStation(String id, String name, double lat, double lon) {
        Station station = new Station(id, name, lat, lon);
        stations.put(id, station);
        return station;
    }

    /**
     * A plausible demo world for the start command: Milan in service (allowed area, a no-parking
     * square, a no-riding arcade, a slow street, a garage, terms in English and Italian, info
     * screens and rules) with a mixed fleet, and Turin coming soon.
     */
    public void seedDemo() {
        Region milano = addRegion("milano", "Milano", rectangle(45.440, 9.140, 45.500, 9.240));
        milano.supportPhone = "+390212345678";
        milano.leavingFineCents = 2500;
        milano.licenseRequired = true;
        addZone(milano, "no_parking", rectangle(45.4638, 9.1885, 45.4650, 9.1915));
        addZone(milano, "no_riding", rectangle(45.4652, 9.1893, 45.4660, 9.1903));
        addZone(milano, "slow", rectangle(45.4670, 9.1800, 45.4700, 9.1820));
        addZone(milano, "restricted", rectangle(45.4780, 9.2240, 45.4800, 9.2280));
        addTerms(milano, "en", "terms-milano-en", "https://terms.example/milano/en", "https://terms.example/privacy/en");
        addTerms(milano, "it", "terms-milano-it", "https://terms.example/milano/it", "https://terms.example/privacy/it");
        addInfoScreen(milano, "en", "INFO", "START_TRIP", "Ride safe", "Before you go",
                "Wear a helmet and keep to the bike lanes.");
        addInfoScreen(milano, "en", "TEXT", "RULES", "Milan rules", "",
                "# Parking\n* Park on the pavement edge, never on the square\n# Riding\n* No riding in the Galleria");
        Station garage = addStation("garage-centrale", "Garage Centrale", 45.4840, 9.2040);
        garage.description = "Covered garage next to the station, open 24/7.";
        garage.address = "Piazza Duca d'Aosta 1";
        garage.startCents = 100;
        garage.minuteCents = 25;

        Region torino = addRegion("torino", "Torino", rectangle(45.030, 7.600, 45.110, 7.730));
        torino.message = "soon";
        addTerms(torino, "en", "terms-torino-en", "https://terms.example/torino/en", "https://terms.example/privacy/en");

        String[] types = {"SCOOTER", "SCOOTER", "BICYCLE", "SCOOTER", "MOPED", "SCOOTER", "BICYCLE", "SCOOTER"};
        double[][] spots = {{45.4642, 9.1900}, {45.4668, 9.1875}, {45.4700, 9.1950}, {45.4610, 9.1830},
                {45.4780, 9.2100}, {45.4841, 9.2041}, {45.4550, 9.1750}, {45.4900, 9.2200}};
        for (int i = 0; i < types.length; i++) {
            Vehicle vehicle = addVehicle("veh-" + (101 + i), "TR" + (5101 + i), types[i], spots[i][0], spots[i][1]);
            vehicle.battery = 95 - i * 11;
            vehicle.range = (int) (vehicle.battery * 400);
            vehicle.startCents = 100;
            vehicle.minuteCents = "MOPED".equals(vehicle.type) ? 29 : 19;
            vehicle.reserveMinuteCents = 10;
            vehicle.pauseMinuteCents = 10;
            vehicle.plate = "MOPED".equals(vehicle.type) ? "X7" + (i + 10) + "KM" : null;
            vehicle.mimotoLink = "MOPED".equals(vehicle.type) ? "https://moped.example/rent/" + vehicle.id : null;
        }
    }

    // Lookups

    public Region region(String name) {
        return name == null ? null : regions.get(name);
    }

    public List<Region> regions() {
        return new ArrayList<>(regions.values());
    }

    /** The first region whose allowed area holds the point, or null outside every region. */
    public Region regionAt(double lat, double lon) {
        for (Region region : regions.values()) {
            if (region.contains(lat, lon)) return region;
        }
        return null;
    }

    public Vehicle vehicle(String id) {
        return id == null ? null : vehicles.get(id);
    }

    public Vehicle vehicleByCode(String code) {
        if (code == null) return null;
        for (Vehicle vehicle : vehicles.values()) {
            if (vehicle.code.equalsIgnoreCase(code.trim())) return vehicle;
        }
        return null;
    }

    /** Available vehicles inside the box (corners in any order), in the order they were added. */
    public List<Vehicle> availableInside(double lat1, double lon1, double lat2, double lon2) {
        List<Vehicle> inside = new ArrayList<>();
        for (Vehicle vehicle : vehicles.values()) {
            if (vehicle.status == Status.AVAILABLE
                    && vehicle.lat >= Math.min(lat1, lat2) && vehicle.lat <= Math.max(lat1, lat2)
                    && vehicle.lon >= Math.min(lon1, lon2) && vehicle.lon <= Math.max(lon1, lon2)) {
                inside.add(vehicle);
            }
        }
        return inside;
    }

    public List<Station> stations() {
        return new ArrayList<>(stations.values());
    }

    public int availableAt(Station station) {
        int count = 0;
        for (Vehicle vehicle : vehicles.values()) {
            if (vehicle.status == Status.AVAILABLE
                    && metres(station.lat, station.lon, vehicle.lat, vehicle.lon) <= Station.RADIUS_METRES) {
                count++;
            }
        }
        return count;
    }

    /** The zones of the region that hold the point. */
    public List<Zone> zonesAt(Region region, double lat, double lon) {
        List<Zone> found = new ArrayList<>();
        for (Zone zone : region.zones) {
            if (contains(zone.ring, lat, lon)) found.add(zone);
        }
        return found;
    }

    // Terms

    public boolean hasAgreed(String accountId, Terms terms) {
        Set<String> agreed = agreedTerms.get(accountId);
        return terms != null && agreed != null && agreed.contains(terms.id);
    }

    /** Records the agreement; false when no region holds terms with this id. */
    public boolean agree(String accountId, String termsId) {
        for (Region region : regions.values()) {
            for (Terms terms : region.terms.values()) {
                if (terms.id.equals(termsId)) {
                    agreedTerms.computeIfAbsent(accountId, key -> new HashSet<>()).add(termsId);
                    return true;
                }
            }
        }
        return false;
    }

    // Geometry

    /** Even-odd ray casting on a ring of {lat, lon} points. */
    public static boolean contains(List<double[]> ring, double lat, double lon) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double[] a = ring.get(i);
            double[] b = ring.get(j);
            if ((a[0] > lat) != (b[0] > lat)
                    && lon < (b[1] - a[1]) * (lat - a[0]) / (b[0] - a[0]) + a[1]) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** Great-circle distance in metres. */
    public static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** {minLat, minLon, maxLat, maxLon} of the ring. */
    private static double[] box(List<double[]> ring) {
        double[] box = {90, 180, -90, -180};
        for (double[] point : ring) {
            box[0] = Math.min(box[0], point[0]);
            box[1] = Math.min(box[1], point[1]);
            box[2] = Math.max(box[2], point[0]);
            box[3] = Math.max(box[3], point[1]);
        }
        return box;
    }

    /** A rectangle as a ring, corners {lat, lon}. */
    public static List<double[]> rectangle(double lat1, double lon1, double lat2, double lon2) {
        return List.of(new double[]{lat1, lon1}, new double[]{lat1, lon2},
                new double[]{lat2, lon2}, new double[]{lat2, lon1});
    }

    private static JsonArray points(List<double[]> ring) {
        JsonArray array = new JsonArray();
        for (double[] point : ring) {
            JsonArray pair = new JsonArray();
            pair.add(point[0]);
            pair.add(point[1]);
            array.add(pair);
        }
        return array;
    }

    static JsonElement lngLatRing(List<double[]> ring) {
        JsonArray array = new JsonArray();
        for (double[] point : ring) {
            JsonArray pair = new JsonArray();
            pair.add(point[1]);
            pair.add(point[0]);
            array.add(pair);
        }
        if (!ring.isEmpty()) array.add(array.get(0).deepCopy());
        return array;
    }
}
