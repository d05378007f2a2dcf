package com.telrotra.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Notification hub cards, vehicle reports and the rider's own paired vehicles. The state lives in
 * BackendState.hub and on the accounts (Account.ownVehicles).
 */
final class HubArea {

    private HubArea() {
    }

    static void register(Router router, BackendState state) {
        router.get("notifications", request -> cards(state, request));
        router.post("reports", request -> report(state, request));
        router.post("my-vehicles/pair", request -> pair(state, request));
        router.post("my-vehicles/lock", request -> lock(state, request, true));
        router.post("my-vehicles/unlock", request -> lock(state, request, false));
        router.post("my-vehicles/beep", request -> beep(state, request));
    }

    /**
     * The cards for the rider at ?location=lat,lon.
     */
    private static Reply cards(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        double[] position = MapArea.latLon(request, "location");
        return Reply.ok(state.hub.cardsFor(account, position[0], position[1]));
    }

    /**
     * Keeps a report (the app's Report): a reason is required; a vehicle code, when given, must be
     * one of the fleet's.
     */
    private static Reply report(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        JsonObject body = request.json();
        String reason = UsersArea.string(body, "reason");
        if (reason == null || reason.trim().isEmpty()) {
            throw ApiError.badRequest("report_reason_required", "Please choose what is wrong.");
        }
        String code = UsersArea.string(body, "vehicleCode");
        if (code != null && !code.isEmpty() && state.fleet.vehicleByCode(code) == null) {
            throw new ApiError(404, "vehicle_code_unknown", "No vehicle has the code " + code + ".");
        }
        Double lat = null;
        Double lon = null;
        JsonElement location = body.get("location");
        if (location != null && location.isJsonObject()) {
            lat = location.getAsJsonObject().get("lat").getAsDouble();
            lon = location.getAsJsonObject().get("lon").getAsDouble();
        }
        String image = UsersArea.string(body, "image");
        Hub.Report report = state.hub.addReport(account, reason.trim(), code, lat, lon,
                UsersArea.string(body, "comment"), image != null && !image.isEmpty());
        state.log.line("report " + report.id + " " + report.reason + (code == null ? "" : " on " + code));
        JsonObject json = new JsonObject();
        json.addProperty("id", report.id);
        json.addProperty("message", "Thank you for your report.");
        return Reply.created(json);
    }

    /**
     * Pairs the own vehicle whose code this is to the rider, once; answers the rider's profile.
     */
    private static Reply pair(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        state.hub.pair(account, UsersArea.string(request.json(), "code"));
        return Reply.ok(account.toJson());
    }

    /**
     * Locks (or unlocks) one of the rider's own vehicles; a vehicle already in that state is left
     * as it is and the call refused.
     */
    private static Reply lock(BackendState state, Request request, boolean lock) {
        Hub.OwnVehicle vehicle = ownedVehicle(state, request);
        if (vehicle.locked == lock) {
            throw new ApiError(409, lock ? "vehicle_already_locked" : "vehicle_already_unlocked",
                    lock ? "The vehicle is already locked." : "The vehicle is already unlocked.");
        }
        vehicle.locked = lock;
        vehicle.heartbeat = state.clock.now();
        JsonObject json = new JsonObject();
        json.addProperty("locked", vehicle.locked);
        return Reply.ok(json);
    }

    private static Reply beep(BackendState state, Request request) {
        Hub.OwnVehicle vehicle = ownedVehicle(state, request);
        if (!vehicle.ringable) {
            throw ApiError.badRequest("vehicle_not_ringable", "This vehicle cannot beep.");
        }
        vehicle.beeps++;
        vehicle.heartbeat = state.clock.now();
        JsonObject json = new JsonObject();
        json.addProperty("beeps", vehicle.beeps);
        return Reply.ok(json);
    }

    /** The own vehicle of the body's "id"; 404 unless it is paired to the caller. */
    private static Hub.OwnVehicle ownedVehicle(BackendState state, Request request) {
        Account account = state.requireAccount(request);
        String id = UsersArea.string(request.json(), "id");
        for (Hub.OwnVehicle vehicle : account.ownVehicles) {
            if (vehicle.id.equals(id)) return vehicle;
        }
        throw new ApiError(404, "own_vehicle_unknown", "This vehicle is not paired to you.");
    }
}
