package com.telrotra.stub;

import com.google.gson.JsonObject;

/**
 * Settings: the app configuration read at start. It needs no sign-in.
 */
final class SettingsArea {

    private SettingsArea() {
    }

    static void register(Router router, BackendState state) {
        router.get("config", request -> {
            JsonObject config = state.config().deepCopy();
            // The app sends its versionName as app_version; one older than the oldest served
            // version must update. An app that sends none is not judged.
            config.addProperty("update", olderThan(request.header("app_version"), state.minAppVersion));
            return Reply.ok(config);
        });
    }

    /** Compares dotted versions number by number ("2.10" is newer than "2.9"). */
    private static boolean olderThan(String version, String minimum) {
        if (version == null || version.isEmpty()) return false;
        String[] have = version.split("[^0-9]+");
        String[] need = minimum.split("[^0-9]+");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            long a = i < have.length && !have[i].isEmpty() ? Long.parseLong(have[i]) : 0;
            long b = i < need.length && !need[i].isEmpty() ? Long.parseLong(need[i]) : 0;
            if (a != b) return a < b;
        }
        return false;
    }
}
