/*
 * Supplies LocationHelper objects through MotoModule.provideLocationHelper, built from an Android
 * Context and a UserPreferencesHelper. Both providers are stored with the module at construction.
 * Each get() resolves the context first, then the preferences helper, calls the module and rejects
 * a null result.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_ProvideLocationHelperFactory implements Factory<LocationHelper> {
    /**
     * Module that builds the helper on every get(); this class keeps no instance.
     */
    private final MotoModule module;

    /**
     * Declared with the fully qualified android.content.Context type because the class has no
     * import for it.
     */
    private final Provider<android.content.Context> contextProvider;

    private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

    public MotoModule_ProvideLocationHelperFactory(
            MotoModule module,
            Provider<android.content.Context> contextProvider,
            Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    }

    @Override
    public LocationHelper get() {
        // Context is fetched before the preferences helper. If either provider throws, the module
        // is not called. A null result makes checkNotNull throw a NullPointerException carrying
        // the message below.
        return Preconditions.checkNotNull(
                module.provideLocationHelper(contextProvider.get(), userPreferencesHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LocationHelper> create(
            MotoModule module,
            Provider<android.content.Context> contextProvider,
            Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
        // Forwards the three arguments to the constructor unchanged.
        return new MotoModule_ProvideLocationHelperFactory(
                module, contextProvider, userPreferencesHelperProvider);
    }

    /**
     * Proxies {@link MotoModule#provideLocationHelper(android.content.Context, UserPreferencesHelper)}.
     */
    public static LocationHelper proxyProvideLocationHelper(
            MotoModule instance, android.content.Context context, UserPreferencesHelper userPreferencesHelper) {
        // Takes ready objects and omits the null check that get() performs.
        return instance.provideLocationHelper(context, userPreferencesHelper);
    }
}
