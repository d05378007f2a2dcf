package com.telrotra.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * A successful answer: a status and a JSON body (or raw bytes of a content type).
 */
public final class Reply {

    final int status;
    final JsonElement body;
    /** A body that is not JSON (a photo), with its content type; null for JSON answers. */
    final byte[] bytes;
    final String contentType;

    private Reply(int status, JsonElement body) {
        this.status = status;
        this.body = body == null ? JsonNull.INSTANCE : body;
        this.bytes = null;
        this.contentType = null;
    }

    private Reply(String contentType, byte[] bytes) {
        this.status = 200;
        this.body = JsonNull.INSTANCE;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(contentType, bytes);
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    public static Reply created(JsonElement body) {
        return new Reply(201, body);
    }
}
