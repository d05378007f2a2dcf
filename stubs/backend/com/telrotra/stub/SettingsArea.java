package com.telrotra.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Settings: the app configuration and the animation catalogue, read at start. They need no sign-in.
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

        // The version of each animation in the catalogue; the app fetches the ones newer than its copy.
        router.get("lotties/versions", request -> {
            JsonArray versions = new JsonArray();
            for (JsonObject lottie : state.lotties.values()) {
                JsonObject version = new JsonObject();
                version.add("id", lottie.get("id"));
                version.add("version", lottie.get("version"));
                versions.add(version);
            }
            return Reply.ok(versions);
        });

        // The animations with the comma-separated ids (unknown ids are left out); data=true adds their JSON.
        router.get("lotties", request -> {
            String ids = request.query("ids");
            JsonArray files = new JsonArray();
            for (String id : (ids == null ? "" : ids).split(",")) {
                JsonObject lottie = state.lotties.get(id.trim());
                if (lottie == null) continue;
                JsonObject file = lottie.deepCopy();
                if (!"true".equals(request.query("data"))) file.remove("data");
                files.add(file);
            }
            return Reply.ok(files);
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
