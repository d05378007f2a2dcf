package com.telrotra.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * A successful answer: a status and a JSON body.
 */
public final class Reply {

    final int status;
    final JsonElement body;

    private Reply(int status, JsonElement body) {
        this.status = status;
        this.body = body == null ? JsonNull.INSTANCE : body;
    }

    public static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    public static Reply created(JsonElement body) {
        return new Reply(201, body);
    }
}
