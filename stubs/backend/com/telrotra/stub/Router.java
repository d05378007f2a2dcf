/*
 * Routes each HTTP exchange by method and slash-split path to the first registered route that
 * matches, in registration order, binding braced segments as parameters. Dispatch runs while
 * holding the shared state's lock. Every outcome is logged and written back as JSON, unless the
 * reply carries raw bytes with its own content type: a handler's reply, a thrown ApiError, the
 * not-found error for an unmatched path, or a 500 for any other runtime failure.
 */
package com.telrotra.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps "METHOD path" to handlers. Paths are written without the leading slash; a segment in braces
 * ("users/{userId}/code") binds a path parameter. Every answer is JSON: a handler's Reply, an
 * ApiError's body, 404 for an unknown path and 500 for anything that breaks.
 */
public final class Router implements HttpHandler {

    /**
     * One endpoint of an area.
     */
    public interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    private final BackendState state;
    private final BackendLog log;

    Router(BackendState state) {
        this.state = state;
        this.log = state.log;
    }

    public void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    public void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    public void put(String pattern, Handler handler) {
        routes.add(new Route("PUT", pattern, handler));
    }

    public void delete(String pattern, Handler handler) {
        routes.add(new Route("DELETE", pattern, handler));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        int status;
        JsonElement body;
        Reply reply = null;
        try {
            // One call at a time against the shared state.
            synchronized (state) {
                reply = dispatch(request);
            }
            status = reply.status;
            body = reply.body;
        } catch (ApiError error) {
            status = error.status();
            body = error.body();
        } catch (RuntimeException e) {
            status = 500;
            body = new ApiError(500, "server_error", "Something went wrong.").body();
            log.line("500 on " + request.method() + " /" + request.path() + ": " + e);
        }
        log.line(request.method() + " /" + request.path() + " -> " + status);
        boolean raw = reply != null && reply.bytes != null;
        byte[] bytes = raw ? reply.bytes : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw ? reply.contentType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(Request request) {
        String[] path = request.path().split("/");
        for (Route route : routes) {
            Map<String, String> params = route.match(request.method(), path);
            if (params != null) {
                request.bind(params);
                return route.handler.handle(request);
            }
        }
        throw ApiError.notFound("/" + request.path());
    }
}
