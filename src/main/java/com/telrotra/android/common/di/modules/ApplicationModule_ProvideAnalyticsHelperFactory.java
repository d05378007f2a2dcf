/*
 * Adapts ApplicationModule.provideAnalyticsHelper() to Dagger's Factory interface. The factory
 * holds no instance, so each get() runs the module method and builds a new AnalyticsHelper from
 * the application context.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.helpers.AnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideAnalyticsHelperFactory
    implements Factory<AnalyticsHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAnalyticsHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * A null from the module method is turned into a NullPointerException with the message below,
   * rather than handed to the caller.
   */
  @Override
  public AnalyticsHelper get() {
    return Preconditions.checkNotNull(
        module.provideAnalyticsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsHelper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideAnalyticsHelperFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideAnalyticsHelper()}. */
  public static AnalyticsHelper proxyProvideAnalyticsHelper(ApplicationModule instance) {
    // Unlike get(), this path has no null check and returns whatever the module method gives.
    return instance.provideAnalyticsHelper();
  }
}
