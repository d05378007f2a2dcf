/*
 * Supplies RideStateHandler objects by delegating to MotoModule.rideStateHandler, which takes an
 * Activity, a PreferencesHelper and a LocationHelper rather than the repository and executors used
 * by the other MotoModule factories. The providers are stored at construction and read only inside
 * get(), so each call fetches its inputs at that moment.
 */
package com.telrotra.android.common.di.modules;

import android.app.Activity;

import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.common.helpers.operations.RideStateHandler;
import com.telrotra.android.data.repository.local.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_RideStateHandlerFactory implements Factory<RideStateHandler> {
    private final MotoModule module;
    /**
     * Read on every get(); which Activity it returns, and whether it is the same one each time, is
     * decided by the provider, not here.
     */
    private final Provider<Activity> activityProvider;
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<LocationHelper> locationProvider;

    public MotoModule_RideStateHandlerFactory(MotoModule module, Provider<Activity> activityProvider,
                                              Provider<PreferencesHelper> preferencesHelperProvider,
                                              Provider<LocationHelper> locationProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
        this.locationProvider = locationProvider;
    }

    @Override
    public RideStateHandler get() {
        // Arguments resolve left to right: activity, preferences helper, location helper. A null
        // result throws NullPointerException with the message below instead of being handed out.
        return Preconditions.checkNotNull(
                module.rideStateHandler(activityProvider.get(), preferencesHelperProvider.get(), locationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RideStateHandler> create(MotoModule module,
                                                   Provider<Activity> activityProvider,
                                                   Provider<PreferencesHelper> preferencesHelperProvider,
                                                   Provider<LocationHelper> locationProvider) {
        return new MotoModule_RideStateHandlerFactory(module, activityProvider, preferencesHelperProvider,
                locationProvider);
    }

    public static RideStateHandler proxyRideStateHandler(MotoModule instance, Activity activity,
                                                         PreferencesHelper preferencesHelper,
                                                         LocationHelper location) {
        // Skips the providers and the null check, so a null from the module is returned as is.
        return instance.rideStateHandler(activity, preferencesHelper, location);
    }
}
