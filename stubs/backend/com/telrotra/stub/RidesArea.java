/*
 * Registers the ride HTTP routes on a Router, and all but the invoice route first resolve the
 * caller's Account through state.requireAccount. The handlers then read or change the Rides
 * records, vehicle statuses and clock that BackendState holds. A ride goes from RESERVED
 * (rides/reserve) to IN_PROGRESS when the rider scans the same vehicle's code or calls
 * rides/resume. It can then be paused and resumed, with each pause added into pausedMillis, and
 * rides/stop ends it by passing the points, distance and reason to Rides.finish. Before a new ride
 * or reservation, checkRider checks in turn for an open ride, the vehicle's status, the region's
 * service and terms, the licence, the minimum age, a means of payment and the unlimited-plan wait,
 * and throws the first ApiError that applies. Ended rides that have a pickup time feed the paged
 * trips list (newest return first) and the invoice route, while the rating route only requires the
 * ride to have ended.
 */
package com.telrotra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Rides: reservations, rides (start, pause, resume, points, acceleration mode, photo, parking, stop), prices charged to the wallet, ratings and past trips.
 * The rules live in Rides (BackendState.rides); errors take the shapes the app's StartTripObserver
 * reads: {"key", "reason"} (terms, age, the vehicle), {"key", "time", "skipPrice", "currency"} (the
 * unlimited-plan wait) or a plain {"key", "message"}.
 */
final class RidesArea {

    private RidesArea() {
    }

    static void register(Router router, BackendState state) {
        Rides rides = state.rides;

        router.post("rides/reserve", request -> {
            Account account = state.requireAccount(request);
            Fleet.Vehicle vehicle = state.fleet.vehicle(UsersArea.string(request.json(), "id"));
            if (vehicle == null) throw ApiError.notFound("Vehicle");
            checkRider(state, account, vehicle);
            if (!vehicle.reservable) throw unavailable("not_reservable", "This vehicle can't be reserved.");
            Rides.Ride ride = rides.newRide(account, vehicle, Rides.RESERVED, state.clock.now());
            vehicle.status = Fleet.Status.RESERVED;
            return Reply.ok(ride.toJson(state.fleet));
        });

        // {"code": what the QR code on the vehicle holds}: the ride starts at once.
        router.post("rides", request -> {
            Account account = state.requireAccount(request);
            Fleet.Vehicle vehicle = state.fleet.vehicleByCode(UsersArea.string(request.json(), "code"));
            if (vehicle == null) {
                throw new ApiError(404, "bad_code", "No vehicle has this code.").with("reason", "bad_code");
            }
            Rides.Ride held = rides.current(account);
            if (held != null && held.vehicle == vehicle && Rides.RESERVED.equals(held.status)) {
                // Scanning the vehicle the rider reserved takes it.
                held.status = Rides.IN_PROGRESS;
                held.pickupTime = state.clock.now();
                vehicle.status = Fleet.Status.IN_RIDE;
                return Reply.ok(held.toJson(state.fleet));
            }
            checkRider(state, account, vehicle);
            Rides.Ride ride = rides.newRide(account, vehicle, Rides.IN_PROGRESS, state.clock.now());
            ride.pickupTime = ride.createdAt;
            vehicle.status = Fleet.Status.IN_RIDE;
            return Reply.ok(ride.toJson(state.fleet));
        });

        // ScooterSync: {"result": {"status": 1, "currentRide": ...}} or {"result": {"status": 0}}.
        router.get("rides/current", request -> {
            Account account = state.requireAccount(request);
            Rides.Ride ride = rides.current(account);
            JsonObject result = new JsonObject();
            result.addProperty("status", ride == null ? 0 : 1);
            if (ride != null) result.add("currentRide", ride.toJson(state.fleet));
            JsonObject answer = new JsonObject();
            answer.add("result", result);
            return Reply.ok(answer);
        });

        router.post("rides/points", request -> {
            Account account = state.requireAccount(request);
            JsonObject body = request.json();
            Rides.Ride ride = running(rides, account, UsersArea.string(body, "tripId"));
            rides.addPoints(ride, array(body, "points"));
            JsonObject answer = new JsonObject();
            answer.addProperty("points", ride.points.size());
            return Reply.ok(answer);
        });

        // The ride as it is now, ended or not, so the app learns of an end it didn't make.
        router.post("rides/points/sync", request -> {
            Account account = state.requireAccount(request);
            JsonObject body = request.json();
            Rides.Ride ride = rides.owned(account, UsersArea.string(body, "tripId"));
            if (!Rides.FINISHED.equals(ride.status)) rides.addPoints(ride, array(body, "points"));
            return Reply.ok(ride.toJson(state.fleet));
        });

        router.post("rides/pause", request -> {
            Account account = state.requireAccount(request);
            Rides.Ride ride = running(rides, account, UsersArea.string(request.json(), "tripId"));
            if (!Rides.IN_PROGRESS.equals(ride.status) || ride.locked) {
                throw ApiError.badRequest("not_in_ride", "Only a running ride can be paused.");
            }
            if (!ride.vehicle.pausable) throw ApiError.badRequest("not_pausable", "This vehicle can't be paused.");
            ride.locked = true;
            ride.pausedSince = state.clock.now();
            return Reply.ok(ride.toJson(state.fleet));
        });

        // Resumes a paused ride, or starts the ride on the reserved vehicle.
        router.post("rides/resume", request -> {
            Account account = state.requireAccount(request);
            Rides.Ride ride = running(rides, account, UsersArea.string(request.json(), "tripId"));
            long now = state.clock.now();
            if (Rides.RESERVED.equals(ride.status)) {
                ride.status = Rides.IN_PROGRESS;
                ride.pickupTime = now;
                ride.vehicle.status = Fleet.Status.IN_RIDE;
            } else if (ride.locked) {
                ride.pausedMillis += now - ride.pausedSince;
                ride.locked = false;
            } else {
                throw ApiError.badRequest("not_paused", "The ride is not paused.");
            }
            return Reply.ok(ride.toJson(state.fleet));
        });

        // {"tripId", "reason", "distance", "points"}: ends the ride, or cancels the reservation.
        router.post("rides/stop", request -> {
            Account account = state.requireAccount(request);
            JsonObject body = request.json();
            Rides.Ride ride = running(rides, account, UsersArea.string(body, "tripId"));
            rides.addPoints(ride, array(body, "points"));
            JsonElement distance = body.get("distance");
            if (distance != null && !distance.isJsonNull()) ride.distance = distance.getAsFloat();
            String reason = UsersArea.string(body, "reason");
            rides.finish(account, ride, state.clock.now(), reason == null ? "Normal" : reason);
            return Reply.ok(ride.toJson(state.fleet));
        });

        // Paying to skip the unlimited-plan wait: a card charge (billing).
        router.post("rides/pause/skip", request -> {
            Account account = state.requireAccount(request);
            if (rides.waitUntil(account) <= state.clock.now()) {
                throw ApiError.badRequest("no_wait", "There is no wait to skip.");
            }
            if (account.cards.isEmpty()) throw ApiError.noPaymentMethod();
            if (!state.payments.chargeDefaultCard(account)) throw ApiError.cardDeclined();
            rides.skipWait(account);
            JsonObject intent = new JsonObject();
            intent.addProperty("status", "succeeded");
            return Reply.ok(intent);
        });

        // ?location=lat,lon {"id"}: the vehicle beeps for a rider near it or holding it.
        router.post("vehicles/ring", request -> {
            Account account = state.requireAccount(request);
            Fleet.Vehicle vehicle = state.fleet.vehicle(UsersArea.string(request.json(), "id"));
            if (vehicle == null) throw ApiError.notFound("Vehicle");
            if (!vehicle.ringable) throw ApiError.badRequest("not_ringable", "This vehicle can't ring.");
            double[] at = MapArea.latLon(request, "location");
            Rides.Ride ride = rides.current(account);
            boolean holding = ride != null && ride.vehicle == vehicle;
            if (!holding && (vehicle.status != Fleet.Status.AVAILABLE
                    || Fleet.metres(at[0], at[1], vehicle.lat, vehicle.lon) > Rides.RING_RADIUS_METRES)) {
                throw ApiError.badRequest("too_far", "Get closer to the vehicle to ring it.");
            }
            rides.rang(vehicle);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return Reply.ok(answer);
        });

        // {"id", "speedMode"}: one of the vehicle's modes, on the vehicle the rider is riding.
        router.post("vehicles/speed-mode", request -> {
            Account account = state.requireAccount(request);
            JsonObject body = request.json();
            Rides.Ride ride = rides.current(account);
            if (ride == null || !Rides.IN_PROGRESS.equals(ride.status)
                    || !ride.vehicle.id.equals(UsersArea.string(body, "id"))) {
                throw ApiError.badRequest("not_in_ride", "You are not riding this vehicle.");
            }
            int mode = body.has("speedMode") ? body.get("speedMode").getAsInt() : -1;
            boolean known = false;
            if (ride.vehicle.speedModes != null) {
                for (int speedMode : ride.vehicle.speedModes) known |= speedMode == mode;
            }
            if (!known) throw ApiError.badRequest("invalid_speed_mode", "This vehicle has no such mode.");
            ride.vehicle.speedMode = mode;
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("speedMode", mode);
            return Reply.ok(answer);
        });

        // The parking photo of a ride (the path names the trip); the verdict is the ride's
        // parking status, which the app then reads through rides/current.
        router.post("vehicles/{vehicleId}/image", request -> {
            Account account = state.requireAccount(request);
            Rides.Ride ride = rides.owned(account, request.pathParam("vehicleId"));
            byte[] photo = request.bodyBytes();
            double[] at = request.query("location") != null ? MapArea.latLon(request, "location") : rides.position(ride);
            ride.photos++;
            if (!Rides.FINISHED.equals(ride.status)) {
                ride.parkingStatus = rides.verifyParking(photo, at[0], at[1]);
                ride.parkedAt = at;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("parkingStatus", ride.parkingStatus);
            return Reply.ok(answer);
        });

        // PastTripsResponse: the rider's ended rides, newest first, PAGE_SIZE a page.
        router.get("trips", request -> {
            Account account = state.requireAccount(request);
            int page;
            try {
                page = Math.max(1, Integer.parseInt(request.query("page")));
            } catch (RuntimeException e) {
                throw ApiError.badRequest("invalid_page", "The page must be a number.");
            }
            List<Rides.Ride> trips = new ArrayList<>();
            for (Rides.Ride ride : rides.ridesOf(account)) {
                if (Rides.FINISHED.equals(ride.status) && ride.pickupTime > 0) trips.add(ride);
            }
            trips.sort(Comparator.comparingLong((Rides.Ride ride) -> ride.returnTime).reversed());
            int last = Math.max(1, (trips.size() + Rides.PAGE_SIZE - 1) / Rides.PAGE_SIZE);
            String base = "http://" + request.header("Host") + "/";
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * Rides.PAGE_SIZE; i < Math.min(trips.size(), page * Rides.PAGE_SIZE); i++) {
                data.add(pastTrip(trips.get(i), base));
            }
            JsonObject links = new JsonObject();
            if (page < last) links.addProperty("next", base + "trips?page=" + (page + 1));
            links.addProperty("last", base + "trips?page=" + last);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            answer.add("links", links);
            return Reply.ok(answer);
        });

        // The invoice the past trips link to; the trip's id is its key.
        router.get("trips/{tripId}/invoice", request -> {
            Rides.Ride ride = rides.ride(request.pathParam("tripId"));
            if (ride == null || !Rides.FINISHED.equals(ride.status) || ride.pickupTime == 0) {
                throw ApiError.notFound("Invoice");
            }
            JsonObject invoice = new JsonObject();
            invoice.addProperty("trip", ride.id);
            invoice.addProperty("vehicle", ride.vehicle.code);
            invoice.addProperty("from", Rides.iso(ride.pickupTime));
            invoice.addProperty("to", Rides.iso(ride.returnTime));
            invoice.addProperty("fine", ride.fineCents);
            invoice.addProperty("total", ride.priceCents);
            invoice.addProperty("currency", ride.vehicle.currency);
            invoice.addProperty("paid", ride.paid);
            return Reply.ok(invoice);
        });

        // {"rating": 1..5, "comment"}: once per ended ride; a low rating needs a comment.
        router.post("trips/{tripId}/rating", request -> {
            Account account = state.requireAccount(request);
            Rides.Ride ride = rides.owned(account, request.pathParam("tripId"));
            JsonObject body = request.json();
            int rating = body.has("rating") ? body.get("rating").getAsInt() : 0;
            String comment = UsersArea.string(body, "comment");
            if (!Rides.FINISHED.equals(ride.status)) throw ApiError.badRequest("not_ended", "The ride hasn't ended.");
            if (ride.rating != null) throw ApiError.badRequest("already_rated", "You have rated this ride.");
            if (rating < 1 || rating > 5) throw ApiError.badRequest("invalid_rating", "Give 1 to 5 stars.");
            if (rating <= 2 && (comment == null || comment.trim().isEmpty())) {
                throw ApiError.badRequest("comment_needed", "Please tell us what went wrong.");
            }
            ride.rating = rating;
            ride.comment = comment == null || comment.trim().isEmpty() ? null : comment.trim();
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return Reply.ok(answer);
        });
    }

    /**
     * What a rider needs before taking a vehicle, in the order the app handles the answers.
     */
    private static void checkRider(BackendState state, Account account, Fleet.Vehicle vehicle) {
        Rides rides = state.rides;
        if (rides.current(account) != null) {
            throw ApiError.badRequest("ride_in_progress", "You already have a ride or a reservation.");
        }
        if (vehicle.status != Fleet.Status.AVAILABLE) {
            throw unavailable(vehicle.status == Fleet.Status.UNAVAILABLE ? "unavailable" : "reserved",
                    "This vehicle is taken.");
        }
        Fleet.Region region = state.fleet.regionAt(vehicle.lat, vehicle.lon);
        if (region == null || region.message != null) throw unavailable("out_of_service", "This vehicle is out of service.");
        Fleet.Terms terms = region.terms(account.language);
        if (terms != null && !state.fleet.hasAgreed(account.id, terms)) {
            throw ApiError.badRequest("no_terms", "Please accept the terms of " + region.displayName + ".")
                    .with("reason", region.name);
        }
        if (region.licenseRequired && account.license == null) {
            throw ApiError.badRequest("no_license", "Please verify your driving licence.");
        }
        int age = rides.age(account);
        if (region.minimumAge > 0 && age >= 0 && age < region.minimumAge) {
            throw ApiError.badRequest("too_young", "You are too young to ride here.")
                    .with("reason", String.valueOf(region.minimumAge));
        }
        if (account.debtCents > 0 || (account.cards.isEmpty() && account.balanceCents <= 0)) {
            throw new ApiError(402, "no_payment", "Please add a payment method or top up your wallet.");
        }
        long wait = rides.waitUntil(account) - state.clock.now();
        if (wait > 0) {
            ApiError error = ApiError.badRequest("too_soon", "Your unlimited plan has a break between rides.");
            error.body().addProperty("time", wait);
            error.body().addProperty("skipPrice", Rides.WAIT_SKIP_CENTS);
            error.body().addProperty("currency", vehicle.currency);
            throw error;
        }
    }

    private static ApiError unavailable(String reason, String message) {
        return ApiError.badRequest("vehicle_unavailable", message).with("reason", reason);
    }

    /** The rider's ride with this id that has not ended; 400 once it has. */
    private static Rides.Ride running(Rides rides, Account account, String tripId) {
        Rides.Ride ride = rides.owned(account, tripId);
        if (Rides.FINISHED.equals(ride.status)) throw ApiError.badRequest("ride_ended", "This ride has ended.");
        return ride;
    }

    private static JsonArray array(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    /** An ended ride as the past trips list reads it (its PastTrip). */
    private static JsonObject pastTrip(Rides.Ride ride, String base) {
        JsonObject json = new JsonObject();
        json.addProperty("_id", ride.id);
        json.addProperty("wheelId", ride.vehicle.id);
        json.addProperty("renterId", ride.accountId);
        json.addProperty("code", ride.vehicle.code);
        json.addProperty("createdAt", Rides.iso(ride.pickupTime));
        json.addProperty("pickupTime", Rides.iso(ride.pickupTime));
        json.addProperty("returnTime", Rides.iso(ride.returnTime));
        json.addProperty("status", ride.status);
        json.addProperty("paid", ride.paid);
        json.addProperty("calculatedPrice", ride.calculatedCents);
        json.addProperty("totalPrice", ride.priceCents);
        json.addProperty("paidPrice", ride.priceCents);
        json.addProperty("currency", ride.vehicle.currency);
        json.addProperty("invoiceUrl", base + "trips/" + ride.id + "/invoice");
        return json;
    }
}
