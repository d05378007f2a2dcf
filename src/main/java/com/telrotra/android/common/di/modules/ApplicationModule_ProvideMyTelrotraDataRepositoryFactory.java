/*
 * Binds the concrete MyTelrotraDataRepository to the MyTelrotraRepository interface for Dagger. An
 * instance is made through create() or the constructor from the module and a provider. get() then
 * fetches from that provider, routes the result through the module's identity binding and throws
 * NullPointerException on null. The static proxy does the same routing for a caller that already
 * holds both objects, but without the null check.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.domain.repository.MyTelrotraRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes MyTelrotraDataRepository as MyTelrotraRepository; get() passes through the provider's
 * object, so whether callers share one repository depends on that provider's scope.
 */
public final class ApplicationModule_ProvideMyTelrotraDataRepositoryFactory
    implements Factory<MyTelrotraRepository> {
  private final ApplicationModule module;

  /**
   * Read on every get() and never at construction time, so building this factory does not trigger
   * creation of the repository.
   */
  private final Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider;

  public ApplicationModule_ProvideMyTelrotraDataRepositoryFactory(
      ApplicationModule module, Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider) {
    this.module = module;
    this.myTelrotraDataRepositoryProvider = myTelrotraDataRepositoryProvider;
  }

  @Override
  public MyTelrotraRepository get() {
    // Because the module returns its argument unchanged, a null here can come only from the
    // provider, and it is reported with the message below.
    return Preconditions.checkNotNull(
        module.provideMyTelrotraDataRepository(myTelrotraDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyTelrotraRepository> create(
      ApplicationModule module, Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider) {
    return new ApplicationModule_ProvideMyTelrotraDataRepositoryFactory(
        module, myTelrotraDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideMyTelrotraDataRepository(MyTelrotraDataRepository)}. */
  public static MyTelrotraRepository proxyProvideMyTelrotraDataRepository(
      ApplicationModule instance, MyTelrotraDataRepository myTelrotraDataRepository) {
    // Hands back the argument itself, so a null in gives null out.
    return instance.provideMyTelrotraDataRepository(myTelrotraDataRepository);
  }
}
