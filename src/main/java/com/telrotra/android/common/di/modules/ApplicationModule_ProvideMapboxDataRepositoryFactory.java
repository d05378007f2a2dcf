/*
 * Adapts ApplicationModule.provideMapboxDataRepository to Dagger's Factory interface, exposing a
 * MapboxDataRepository under the MapboxRepository interface. get() asks the held provider for the
 * concrete repository, passes it through the module's binding method unchanged, and rejects a null
 * result. Whether callers share one repository therefore depends entirely on how the provider
 * given to the constructor or to create() is scoped.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.data.MapboxDataRepository;
import com.telrotra.android.domain.repository.MapboxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMapboxDataRepositoryFactory
    implements Factory<MapboxRepository> {
  private final ApplicationModule module;

  /**
   * The real source of the repository; this factory only forwards what it returns.
   */
  private final Provider<MapboxDataRepository> mapboxDataRepositoryProvider;

  public ApplicationModule_ProvideMapboxDataRepositoryFactory(
      ApplicationModule module, Provider<MapboxDataRepository> mapboxDataRepositoryProvider) {
    this.module = module;
    this.mapboxDataRepositoryProvider = mapboxDataRepositoryProvider;
  }

  @Override
  public MapboxRepository get() {
    // The module method returns its argument unchanged, so this check fails only when the provider
    // itself yields null.
    return Preconditions.checkNotNull(
        module.provideMapboxDataRepository(mapboxDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapboxRepository> create(
      ApplicationModule module, Provider<MapboxDataRepository> mapboxDataRepositoryProvider) {
    return new ApplicationModule_ProvideMapboxDataRepositoryFactory(
        module, mapboxDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideMapboxDataRepository(MapboxDataRepository)}. */
  public static MapboxRepository proxyProvideMapboxDataRepository(
      ApplicationModule instance, MapboxDataRepository mapboxDataRepository) {
    // Skips the null check done in get(), so a null argument comes back as null.
    return instance.provideMapboxDataRepository(mapboxDataRepository);
  }
}
