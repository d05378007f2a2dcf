package com.telrotra.stub;

/**
 * Settings: the app configuration read at start. It needs no sign-in.
 */
final class SettingsArea {

    private SettingsArea() {
    }

    static void register(Router router, BackendState state) {
        router.get("config", request -> Reply.ok(state.config()));
    }
}
