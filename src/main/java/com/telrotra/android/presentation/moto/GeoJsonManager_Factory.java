/*
 * Builds GeoJsonManager instances for injection: each get() reads a Context from the provider and
 * calls the package-private constructor, so every call returns a new manager.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeoJsonManager_Factory implements Factory<GeoJsonManager> {

    private final Provider<Context> contextProvider;

    public GeoJsonManager_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public GeoJsonManager get() {
        return newGeoJsonManager(contextProvider.get());
    }

    public static Factory<GeoJsonManager> create(Provider<Context> contextProvider) {
        return new GeoJsonManager_Factory(contextProvider);
    }

    /**
     * Static entry point for callers that already hold a Context.
     */
    public static GeoJsonManager newGeoJsonManager(Context context) {
        return new GeoJsonManager(context);
    }
}
