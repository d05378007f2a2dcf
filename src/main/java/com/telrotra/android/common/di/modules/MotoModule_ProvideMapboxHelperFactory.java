/*
 * Supplies MapboxHelper objects through MotoModule.provideMapboxHelper, whose only input is an
 * Android Context. Each get() asks the context provider once, passes the value to the module and
 * throws if the module returns null.
 */
package com.telrotra.android.common.di.modules;

import android.content.Context;

import com.telrotra.android.common.helpers.mapbox.MapboxHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_ProvideMapboxHelperFactory implements Factory<MapboxHelper> {
    /**
     * Module called on every get(); no helper is retained between calls.
     */
    private final MotoModule module;

    private final Provider<Context> contextProvider;

    public MotoModule_ProvideMapboxHelperFactory(
            MotoModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public MapboxHelper get() {
        // A null from the module becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideMapboxHelper(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MapboxHelper> create(
            MotoModule module, Provider<Context> contextProvider) {
        // Plain constructor call.
        return new MotoModule_ProvideMapboxHelperFactory(module, contextProvider);
    }

    /** Proxies {@link MotoModule#provideMapboxHelper(Context)}. */
    public static MapboxHelper proxyProvideMapboxHelper(MotoModule instance, Context context) {
        // Bypasses the provider and returns the module's result without the null check.
        return instance.provideMapboxHelper(context);
    }
}
