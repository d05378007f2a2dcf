/*
 * Adapts ApplicationModule.provideMotoDataRepository to Dagger's Factory interface, so that a
 * request for MotoRepository is met with a MotoDataRepository. get() fetches the concrete object
 * from the held provider, sends it through the module's identity binding, and throws
 * NullPointerException if the outcome is null. Instance sharing is decided by that provider,
 * because nothing is cached here.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMotoDataRepositoryFactory
    implements Factory<MotoRepository> {
  private final ApplicationModule module;

  /**
   * Supplies the concrete repository on every get(); it is never read at construction time.
   */
  private final Provider<MotoDataRepository> motoDataRepositoryProvider;

  public ApplicationModule_ProvideMotoDataRepositoryFactory(
      ApplicationModule module, Provider<MotoDataRepository> motoDataRepositoryProvider) {
    this.module = module;
    this.motoDataRepositoryProvider = motoDataRepositoryProvider;
  }

  @Override
  public MotoRepository get() {
    // The only failure point is a null from the provider, because the module returns its argument
    // unchanged.
    return Preconditions.checkNotNull(
        module.provideMotoDataRepository(motoDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MotoRepository> create(
      ApplicationModule module, Provider<MotoDataRepository> motoDataRepositoryProvider) {
    return new ApplicationModule_ProvideMotoDataRepositoryFactory(
        module, motoDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideMotoDataRepository(MotoDataRepository)}. */
  public static MotoRepository proxyProvideMotoDataRepository(
      ApplicationModule instance, MotoDataRepository motoDataRepository) {
    // For callers that already hold a MotoDataRepository; it returns that same object without any
    // null check.
    return instance.provideMotoDataRepository(motoDataRepository);
  }
}
