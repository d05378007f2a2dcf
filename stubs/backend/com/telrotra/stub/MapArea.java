/*
 * Registers the map routes on the Router. Most app endpoints first check the account through
 * BackendState and then answer from the shared Fleet; the info-screen image and the two Mapbox
 * routes answer without an account. Query positions are "lat,lon", and one that is missing,
 * malformed or out of range gives a 400. Mapbox path positions are "lon,lat", and one that cannot
 * be parsed gives a 400.
 */
package com.telrotra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Map: regions, vehicles in view, zones (GeoJSON), terms, info screens, stations, the licence a
 * rider uploads, and the Mapbox directions and geocoding answers. Everything comes from the Fleet
 * the backend holds; positions travel as "lat,lon" text.
 */
final class MapArea {

    /** Walking speed of the directions answer, metres per second (5 km/h). */
    private static final double WALKING_SPEED = 5000.0 / 3600.0;

    /** The info screens' picture: a 96-pixel square of one green, as PNG. */
    private static final byte[] PLACEHOLDER_PNG = solidSquarePng(96, 0x3CD432);

    private MapArea() {
    }

    static void register(Router router, BackendState state) {
        Fleet fleet = state.fleet;

        // Vehicles shown on the map: the available ones inside the box of the two corners.
        router.get("vehicles", request -> {
            state.requireAccount(request);
            double[] ne = latLon(request, "ne");
            double[] sw = latLon(request, "sw");
            JsonArray vehicles = new JsonArray();
            for (Fleet.Vehicle vehicle : fleet.availableInside(ne[0], ne[1], sw[0], sw[1])) {
                vehicles.add(vehicle.toJson(fleet));
            }
            return Reply.ok(vehicles);
        });

        // Every region; with a location, the nearest first.
        router.get("regions", request -> {
            state.requireAccount(request);
            List<Fleet.Region> regions = fleet.regions();
            if (request.query("location") != null) {
                double[] at = latLon(request, "location");
                regions.sort(Comparator.comparingDouble(region -> distanceTo(region, at)));
            }
            JsonArray answer = new JsonArray();
            for (Fleet.Region region : regions) answer.add(region.toJson());
            return Reply.ok(answer);
        });

        router.get("regions/{region}/terms", request -> {
            Account account = state.requireAccount(request);
            Fleet.Region region = fleet.region(request.pathParam("region"));
            if (region == null) throw ApiError.notFound("Region " + request.pathParam("region"));
            return Reply.ok(terms(fleet, account, region, request.query("language")));
        });

        // The terms of the region the location lies in.
        router.get("terms", request -> {
            Account account = state.requireAccount(request);
            double[] at = latLon(request, "location");
            Fleet.Region region = fleet.regionAt(at[0], at[1]);
            if (region == null) throw new ApiError(404, "no_region", "There is no service area here.");
            return Reply.ok(terms(fleet, account, region, request.query("language")));
        });

        // {"id": termsId}: the rider agrees to those terms.
        router.post("terms/agree", request -> {
            Account account = state.requireAccount(request);
            JsonElement id = request.json().get("id");
            if (id == null || !id.isJsonPrimitive() || !fleet.agree(account.id, id.getAsString())) {
                throw ApiError.badRequest("invalid_terms", "These terms are not known.");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("agreed", true);
            answer.addProperty("id", id.getAsString());
            return Reply.ok(answer);
        });

        // The info screens of the region the location lies in, in the rider's language (English
        // when the region has none in it); none outside every region. A screen seeded without a
        // photo shows the picture this backend serves for it.
        router.get("info-screens", request -> {
            Account account = state.requireAccount(request);
            double[] at = latLon(request, "location");
            Fleet.Region region = fleet.regionAt(at[0], at[1]);
            JsonArray screens = new JsonArray();
            if (region != null) {
                String language = hasScreensIn(region, account.language) ? account.language : "en";
                for (JsonObject screen : region.infoScreens) {
                    if (!language.equals(screen.get("language").getAsString())) continue;
                    JsonObject answer = screen.deepCopy();
                    if (!answer.has("photo")) {
                        answer.addProperty("photo", "http://" + request.header("Host") + "/info-screens/"
                                + screen.get("_id").getAsString() + "/image");
                    }
                    screens.add(answer);
                }
            }
            return Reply.ok(screens);
        });

        // The picture of an info screen: a plain placeholder, one solid square.
        router.get("info-screens/{id}/image", request -> {
            String id = request.pathParam("id");
            boolean held = fleet.regions().stream().flatMap(region -> region.infoScreens.stream())
                    .anyMatch(screen -> screen.get("_id").getAsString().equals(id));
            if (!held) throw ApiError.notFound("Info screen " + id);
            return Reply.bytes("image/png", PLACEHOLDER_PNG);
        });

        // The zone tile around the location: the region it lies in (else the nearest one) with
        // its allowed area, its zones and its stations, and the tile's bounds.
        router.get("zones", request -> {
            state.requireAccount(request);
            double[] at = latLon(request, "location");
            Fleet.Region region = fleet.regionAt(at[0], at[1]);
            if (region == null) {
                region = fleet.regions().stream()
                        .min(Comparator.comparingDouble(r -> distanceTo(r, at))).orElse(null);
            }
            return Reply.ok(tile(fleet, region));
        });

        // {"license": {...}}: the scanned licence is kept on the rider; the answer is the profile.
        router.put("users/me/license", request -> {
            Account account = state.requireAccount(request);
            JsonElement license = request.json().get("license");
            if (license == null || !license.isJsonObject()) {
                throw ApiError.badRequest("invalid_license", "The licence could not be read.");
            }
            account.license = license.getAsJsonObject();
            return Reply.ok(account.toJson());
        });

        // Mapbox directions (walking): a straight line from the first point to the last.
        router.get("directions/v5/mapbox/walking/{coordinates}", request -> {
            // Unlike Mapbox, which routes along the path network through every given coordinate,
            // this answer always holds a single route. It ignores any middle coordinates and every
            // query option, and leaves waypoints empty. Its duration and weight are just the
            // distance divided by a fixed 5 km/h.
            String[] points = decode(request.pathParam("coordinates")).split(";");
            if (points.length < 2) throw ApiError.badRequest("InvalidInput", "Two coordinates are needed.");
            double[] from = lonLat(points[0]);
            double[] to = lonLat(points[points.length - 1]);
            double distance = Fleet.metres(from[1], from[0], to[1], to[0]);
            JsonObject route = new JsonObject();
            // The geometry is always encoded at precision 6, whatever geometries option the
            // request names, since no query parameter is read.
            route.addProperty("geometry", polyline6(List.of(from, to)));
            route.addProperty("distance", distance);
            route.addProperty("duration", distance / WALKING_SPEED);
            route.addProperty("weight", distance / WALKING_SPEED);
            route.addProperty("weight_name", "duration");
            JsonArray routes = new JsonArray();
            routes.add(route);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "Ok");
            answer.addProperty("uuid", UUID.randomUUID().toString());
            answer.add("routes", routes);
            answer.add("waypoints", new JsonArray());
            return Reply.ok(answer);
        });

        // Mapbox reverse geocoding: the place named by its own coordinates.
        router.get("geocoding/v5/mapbox.places/{query}", request -> {
            // Mapbox also forward-geocodes free text on this path and names real addresses. Here
            // any query that is not a "lon,lat" pair, after an optional ".json" suffix, gets a
            // 400.
            String query = decode(request.pathParam("query"));
            if (query.endsWith(".json")) query = query.substring(0, query.length() - 5);
            double[] point = lonLat(query);
            // The place name is just the latitude and longitude joined by a comma. The feature id
            // is derived from that text, and attribution is left empty.
            String name = point[1] + ", " + point[0];
            JsonArray coordinates = new JsonArray();
            coordinates.add(point[0]);
            coordinates.add(point[1]);
            JsonObject geometry = new JsonObject();
            geometry.addProperty("type", "Point");
            geometry.add("coordinates", coordinates);
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.addProperty("id", "address." + Math.abs(name.hashCode()));
            feature.addProperty("text", name);
            feature.addProperty("place_name", name);
            feature.add("geometry", geometry);
            feature.add("center", coordinates.deepCopy());
            JsonArray features = new JsonArray();
            features.add(feature);
            JsonObject answer = new JsonObject();
            answer.addProperty("type", "FeatureCollection");
            answer.add("query", coordinates.deepCopy());
            answer.add("features", features);
            answer.addProperty("attribution", "");
            return Reply.ok(answer);
        });
    }

    /** RegionTerms: the terms in the language asked for and whether this rider agreed to them. */
    static JsonObject terms(Fleet fleet, Account account, Fleet.Region region, String language) {
        Fleet.Terms terms = region.terms(language);
        if (terms == null) throw ApiError.notFound("Terms of " + region.name);
        JsonObject term = new JsonObject();
        term.addProperty("_id", terms.id);
        term.addProperty("url", terms.url);
        term.addProperty("privacyUrl", terms.privacyUrl);
        JsonObject answer = new JsonObject();
        answer.addProperty("agreed", fleet.hasAgreed(account.id, terms));
        answer.add("term", term);
        answer.addProperty("licenseRequired", region.licenseRequired);
        return answer;
    }

    /** GeoJsonResponse: tileId, bounds [[lat, lon], [lat, lon]] and the FeatureCollection. */
    static JsonObject tile(Fleet fleet, Fleet.Region region) {
        JsonArray features = new JsonArray();
        JsonObject answer = new JsonObject();
        if (region != null) {
            answer.addProperty("tileId", region.name);
            answer.add("bounds", region.bounds());
            features.add(polygon(region.ring, zoneProperties(region, null)));
            for (Fleet.Zone zone : region.zones) {
                features.add(polygon(zone.ring, zoneProperties(region, zone)));
            }
            for (Fleet.Station station : fleet.stations()) {
                if (region.contains(station.lat, station.lon)) features.add(station(fleet, station));
            }
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        answer.add("geojson", collection);
        return answer;
    }

    /** The style the app's polygon layer reads: the allowed area when zone is null. */
    private static JsonObject zoneProperties(Fleet.Region region, Fleet.Zone zone) {
        JsonObject properties = new JsonObject();
        properties.addProperty("geofence", region.name);
        properties.addProperty("vehicle-type", "BOTH");
        String color;
        double opacity;
        if (zone == null) {
            color = "#3CD432";
            opacity = 0.08;
        } else {
            switch (zone.kind) {
                case "no_parking":
                    properties.addProperty("parking", "forbidden");
                    color = "#FF453A";
                    break;
                case "restricted":
                    properties.addProperty("parking", "restricted");
                    color = "#FF9F0A";
                    break;
                case "slow":
                    properties.addProperty("speed", 15);
                    color = "#FFD60A";
                    break;
                case "no_riding":
                    properties.addProperty("speed", 0);
                    color = "#FF453A";
                    break;
                default:
                    color = "#8E8E93";
            }
            opacity = 0.35;
        }
        properties.addProperty("fill-color", color);
        properties.addProperty("fill-opacity", 0);
        properties.addProperty("fill-opacity-at-10", opacity / 2);
        properties.addProperty("fill-opacity-at-14", opacity);
        return properties;
    }

    private static JsonObject polygon(List<double[]> ring, JsonObject properties) {
        JsonArray rings = new JsonArray();
        rings.add(Fleet.lngLatRing(ring));
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Polygon");
        geometry.add("coordinates", rings);
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geometry);
        feature.add("properties", properties);
        return feature;
    }

    private static JsonObject station(Fleet fleet, Fleet.Station station) {
        JsonObject properties = new JsonObject();
        properties.addProperty("type", "station");
        properties.addProperty("id", station.id);
        properties.addProperty("name", station.name);
        if (station.photo != null) properties.addProperty("photo", station.photo);
        if (station.description != null) properties.addProperty("description", station.description);
        if (station.address != null) properties.addProperty("address", station.address);
        properties.addProperty("vehicles", fleet.availableAt(station));
        properties.addProperty("disabled", station.disabled);
        properties.addProperty("anchor", "bottom");
        JsonObject pricing = new JsonObject();
        pricing.addProperty("start", station.startCents);
        pricing.addProperty("minute", station.minuteCents);
        pricing.addProperty("currency", station.currency);
        properties.add("pricing", pricing);
        JsonArray coordinates = new JsonArray();
        coordinates.add(station.lon);
        coordinates.add(station.lat);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "Point");
        geometry.add("coordinates", coordinates);
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geometry);
        feature.add("properties", properties);
        return feature;
    }

    private static byte[] solidSquarePng(int size, int rgb) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    private static boolean hasScreensIn(Fleet.Region region, String language) {
        for (JsonObject screen : region.infoScreens) {
            if (screen.get("language").getAsString().equals(language)) return true;
        }
        return false;
    }

    private static double distanceTo(Fleet.Region region, double[] at) {
        return Fleet.metres(region.centerLat, region.centerLon, at[0], at[1]);
    }

    /** A "lat,lon" query parameter; 400 when it is missing or not two numbers. */
    static double[] latLon(Request request, String name) {
        String value = request.query(name);
        try {
            String[] parts = value.split(",");
            if (parts.length == 2) {
                double[] point = {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
                if (Math.abs(point[0]) <= 90 && Math.abs(point[1]) <= 180) return point;
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw ApiError.badRequest("invalid_location", "The " + name + " parameter must be \"lat,lon\".");
    }

    /** A Mapbox "lon,lat" pair. */
    private static double[] lonLat(String text) {
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            throw ApiError.badRequest("InvalidInput", "Coordinates must be \"lon,lat\".");
        }
    }

    private static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** Encoded polyline at precision 6 of {lon, lat} points (Google's algorithm, 1e6 scale). */
    private static String polyline6(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLon = 0;
        for (double[] point : points) {
            long lat = Math.round(point[1] * 1e6);
            long lon = Math.round(point[0] * 1e6);
            encode(lat - lastLat, out);
            encode(lon - lastLon, out);
            lastLat = lat;
            lastLon = lon;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        long shifted = value < 0 ? ~(value << 1) : value << 1;
        while (shifted >= 0x20) {
            out.append((char) ((0x20 | (shifted & 0x1f)) + 63));
            shifted >>= 5;
        }
        out.append((char) (shifted + 63));
    }
}
