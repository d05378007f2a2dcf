package com.telrotra.android.common.utils;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Fills a Bundle in one chained expression, e.g.
 * {@code BundleBuilder.create().putString("trip_id", id).putBoolean("ride_paused", true).bundle()}.
 */
public final class BundleBuilder {

    private final Bundle bundle;

    private BundleBuilder() {
        bundle = new Bundle();
    }

    public static BundleBuilder create() {
        return new BundleBuilder();
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public Bundle bundle() {
        return bundle;
    }
}
