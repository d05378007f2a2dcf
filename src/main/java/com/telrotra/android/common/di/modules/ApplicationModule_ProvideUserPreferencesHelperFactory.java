/*
 * Adapts ApplicationModule.provideUserPreferencesHelper() to Dagger's Factory interface. The
 * factory needs only the module, and since it holds no instance, each get() yields a new
 * UserPreferencesHelper built from the application context.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.data.repository.local.UserPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideUserPreferencesHelperFactory
    implements Factory<UserPreferencesHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideUserPreferencesHelperFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public UserPreferencesHelper get() {
    // A null result is reported as a NullPointerException with the message below rather than
    // returned.
    return Preconditions.checkNotNull(
        module.provideUserPreferencesHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserPreferencesHelper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideUserPreferencesHelperFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideUserPreferencesHelper()}. */
  public static UserPreferencesHelper proxyProvideUserPreferencesHelper(
      ApplicationModule instance) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideUserPreferencesHelper();
  }
}
