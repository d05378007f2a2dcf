/*
 * Adapts ApplicationModule.providePreferencesHelper() to Dagger's Factory interface. The factory
 * depends on nothing but the module, and every get() creates a new PreferencesHelper around the
 * application context, since no instance is kept here.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.data.repository.local.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePreferencesHelperFactory
    implements Factory<PreferencesHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePreferencesHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PreferencesHelper get() {
    // Any null from the module becomes a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNull(
        module.providePreferencesHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferencesHelper> create(ApplicationModule module) {
    return new ApplicationModule_ProvidePreferencesHelperFactory(module);
  }

  /** Proxies {@link ApplicationModule#providePreferencesHelper()}. */
  public static PreferencesHelper proxyProvidePreferencesHelper(ApplicationModule instance) {
    // Same module call as get(), but with no null check.
    return instance.providePreferencesHelper();
  }
}
