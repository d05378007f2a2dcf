package com.telrotra.stub;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's own backend, which cannot be had: a small HTTP server on 127.0.0.1 that
 * answers the app's API (see APIService) with JSON, keeping its state in memory and applying the
 * rules a real backend would (accounts, texted codes, expiring tokens, ...). Nothing is canned:
 * every answer comes from what earlier calls did.
 *
 * The endpoints live in one class per area, all sharing one BackendState: UsersArea (users and
 * sign-in), SettingsArea (config), MapArea, RidesArea, PaymentsArea, SubscriptionsArea,
 * ProfileArea and HubArea. Add an area by writing its class and registering it in start().
 *
 * Tests and the start command (LaunchApp) call start(0) for a free port and seed what they need;
 * main() serves the demo world on its own.
 */
public final class StubBackend {

    /** The account the start command seeds, so that someone can sign in at once. */
    public static final String DEMO_EMAIL = "rider@example.com";
    public static final String DEMO_PASSWORD = "ride-safe-2024";
    public static final String DEMO_PHONE = "+393331234567";

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendState state;

    private StubBackend(HttpServer server, ExecutorService executor, BackendState state) {
        this.server = server;
        this.executor = executor;
        this.state = state;
    }

    /**
     * Starts serving on 127.0.0.1; port 0 takes a free port.
     */
    public static StubBackend start(int port) throws IOException {
        BackendState state = new BackendState();
        Router router = new Router(state);
        UsersArea.register(router, state);
        SettingsArea.register(router, state);
        MapArea.register(router, state);
        RidesArea.register(router, state);
        PaymentsArea.register(router, state);
        SubscriptionsArea.register(router, state);
        ProfileArea.register(router, state);
        HubArea.register(router, state);

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", router);
        ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "stub-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        StubBackend backend = new StubBackend(server, executor, state);
        state.log.line("listening on " + backend.url());
        return backend;
    }

    /**
     * The base URL the app is pointed at, ending in "/".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public BackendState state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Adds an account whose phone is already verified, as if it had registered earlier.
     */
    public Account seedUser(String email, String password, String phone, String firstName, String lastName) {
        synchronized (state) {
            if (state.accountByEmail(email) != null) {
                throw new IllegalArgumentException("already held: " + email);
            }
            Account account = state.newAccount();
            account.email = email;
            account.setPassword(password);
            account.phone = phone;
            account.firstName = firstName;
            account.lastName = lastName;
            account.smsVerified = true;
            state.log.line("seeded user " + email);
            return account;
        }
    }

    /** The demo world: the demo rider with a card and past trips, the fleet, packages, products, cards and an animation. */
    public Account seedDemo() {
        Account demo = seedUser(DEMO_EMAIL, DEMO_PASSWORD, DEMO_PHONE, "Demo", "Rider");
        state.fleet.seedDemo();
        state.payments.seedDemo();
        state.payments.seedCard(demo, "visa", "4242", 12, 2030);
        state.subscriptions.seedDemo();
        state.hub.seedDemo();
        state.rides.seedDemo(demo);
        // A newer scan-qr animation than the app's bundled version 1: a filled green square.
        state.addLottie("scan-qr", 2, JsonParser.parseString("""
                {"v": "5.7.4", "fr": 30, "ip": 0, "op": 60, "w": 200, "h": 200, "nm": "scan-qr", "ddd": 0,
                 "assets": [], "layers": [{"ddd": 0, "ind": 1, "ty": 4, "nm": "square", "sr": 1, "ao": 0,
                  "ks": {"o": {"a": 0, "k": 100}, "r": {"a": 0, "k": 0}, "p": {"a": 0, "k": [100, 100, 0]},
                         "a": {"a": 0, "k": [0, 0, 0]}, "s": {"a": 0, "k": [100, 100, 100]}},
                  "shapes": [{"ty": "rc", "p": {"a": 0, "k": [0, 0]}, "s": {"a": 0, "k": [140, 140]}, "r": {"a": 0, "k": 4}},
                             {"ty": "fl", "c": {"a": 0, "k": [0.24, 0.83, 0.2, 1]}, "o": {"a": 0, "k": 100}}],
                  "ip": 0, "op": 60, "st": 0, "bm": 0}]}
                """).getAsJsonObject());
        return demo;
    }

    /**
     * The backend on its own: serves on the port given as the first argument (8080 when none)
     * with the demo world seeded, until the process is stopped.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubBackend backend = start(port);
        backend.seedDemo();
        System.out.println("Stub backend at " + backend.url());
        System.out.println("Demo account: " + DEMO_EMAIL + " / " + DEMO_PASSWORD);
        Thread.currentThread().join();
    }
}
