package com.telrotra.stub;

import com.google.gson.JsonObject;

/**
 * An error answer: an HTTP status and the body the app's error readers expect,
 * {"key": ..., "message": ...} plus any extra fields (e.g. "userId" and "phone" for "unverified").
 * The app looks the key up as a string resource and falls back to the message.
 */
public class ApiError extends RuntimeException {

    private final int status;
    private final JsonObject body = new JsonObject();

    public ApiError(int status, String key, String message) {
        super(key + ": " + message);
        this.status = status;
        body.addProperty("key", key);
        body.addProperty("message", message);
    }

    public ApiError with(String name, String value) {
        body.addProperty(name, value);
        return this;
    }

    public int status() {
        return status;
    }

    public JsonObject body() {
        return body;
    }

    public static ApiError badRequest(String key, String message) {
        return new ApiError(400, key, message);
    }

    public static ApiError unauthorized() {
        return new ApiError(401, "invalid_token", "Your session has expired. Please sign in again.");
    }

    public static ApiError notFound(String what) {
        return new ApiError(404, "not_found", what + " not found.");
    }

    /** A charge to the rider's default card that billing did not pay. */
    public static ApiError cardDeclined() {
        return new ApiError(402, "card_declined", "Your card was declined.");
    }

    /** A card charge asked of a rider who has no card on file. */
    public static ApiError noPaymentMethod() {
        return badRequest("no_payment_methods_message", "Please add a payment method first.");
    }
}
