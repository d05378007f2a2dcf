/*
 * Adapts ApplicationModule.provideUserDataRepository to Dagger's Factory interface, so that code
 * asking for UserRepository receives a UserDataRepository. get() pulls the concrete object from
 * the held provider, routes it through the module's pass-through method, and throws
 * NullPointerException on null. Nothing is cached here, so whether callers share one repository
 * depends on the provider's scope.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUserDataRepositoryFactory
    implements Factory<UserRepository> {
  private final ApplicationModule module;

  /**
   * Read on every get() only, so no repository is built when this factory is constructed.
   */
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  public ApplicationModule_ProvideUserDataRepositoryFactory(
      ApplicationModule module, Provider<UserDataRepository> userDataRepositoryProvider) {
    this.module = module;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    // The module adds nothing to the object, so a failure here means the provider returned null.
    return Preconditions.checkNotNull(
        module.provideUserDataRepository(userDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(
      ApplicationModule module, Provider<UserDataRepository> userDataRepositoryProvider) {
    return new ApplicationModule_ProvideUserDataRepositoryFactory(
        module, userDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideUserDataRepository(UserDataRepository)}. */
  public static UserRepository proxyProvideUserDataRepository(
      ApplicationModule instance, UserDataRepository userDataRepository) {
    // Returns the caller's own object without checking it for null.
    return instance.provideUserDataRepository(userDataRepository);
  }
}
