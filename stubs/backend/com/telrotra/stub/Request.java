package com.telrotra.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One incoming call: method, path (without the leading slash), path parameters bound by the
 * router, query parameters, headers and the body.
 */
public final class Request {

    private final HttpExchange exchange;
    private final String path;
    private final Map<String, String> query;
    private Map<String, String> pathParams = Collections.emptyMap();
    private byte[] body;

    Request(HttpExchange exchange) {
        this.exchange = exchange;
        String raw = exchange.getRequestURI().getRawPath();
        this.path = raw.startsWith("/") ? raw.substring(1) : raw;
        this.query = parseQuery(exchange.getRequestURI().getRawQuery());
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return path;
    }

    void bind(Map<String, String> pathParams) {
        this.pathParams = pathParams;
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /**
     * A query parameter, or null when it was not sent.
     */
    public String query(String name) {
        return query.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * The token the app sends: the x-access-token header, or "Authorization: Bearer ...".
     */
    public String accessToken() {
        String token = header("x-access-token");
        if (token != null && !token.isEmpty()) return token;
        String authorization = header("Authorization");
        if (authorization != null && authorization.startsWith("Bearer ")) {
            return authorization.substring("Bearer ".length()).trim();
        }
        return null;
    }

    public byte[] bodyBytes() {
        if (body == null) {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            } catch (IOException e) {
                throw new ApiError(400, "bad_request", "The request body could not be read.");
            }
        }
        return body;
    }

    /**
     * The body as a JSON object; an empty body reads as {}. Anything else is a 400.
     */
    public JsonObject json() {
        String text = new String(bodyBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) return element.getAsJsonObject();
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw ApiError.badRequest("bad_request", "The request body must be a JSON object.");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
