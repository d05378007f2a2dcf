package com.telrotra.android.common.di.modules;

import com.telrotra.android.data.repository.remote.APIService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Backs the APIService binding and keeps no instance, so each get() builds a new service through
 * the module; the application component memoizes it.
 */
public final class ApplicationModule_ProvideApiServiceFactory implements Factory<APIService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApiServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public APIService get() {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<APIService> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApiServiceFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideApiService()}. */
  public static APIService proxyProvideApiService(ApplicationModule instance) {
    // Skips the null check that get() applies.
    return instance.provideApiService();
  }
}
