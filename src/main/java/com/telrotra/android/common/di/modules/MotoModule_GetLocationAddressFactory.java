/*
 * Makes MotoModule.getLocationAddress available as a Dagger Factory<GetLocationAddress>. It is
 * unlike most MotoModule factories because its repository Provider yields MapboxDataRepository.
 * get resolves the three Providers, lets the module build the use case and throws if the result is
 * null. proxyGetLocationAddress performs the construction with dependencies already in hand.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MapboxDataRepository;
import com.telrotra.android.domain.interactor.moto.GetLocationAddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_GetLocationAddressFactory implements Factory<GetLocationAddress> {
  private final MotoModule module;

  /**
   * Must yield MapboxDataRepository, matching the first parameter of getLocationAddress.
   */
  private final Provider<MapboxDataRepository> mapboxDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MotoModule_GetLocationAddressFactory(
      MotoModule module,
      Provider<MapboxDataRepository> mapboxDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.mapboxDataRepositoryProvider = mapboxDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Builds a new GetLocationAddress on each call, because the factory keeps nothing between calls.
   */
  @Override
  public GetLocationAddress get() {
    // Fails with NullPointerException and this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.getLocationAddress(
            mapboxDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same effect as the constructor, but returned as the Factory interface for wiring code.
   */
  public static Factory<GetLocationAddress> create(
      MotoModule module,
      Provider<MapboxDataRepository> mapboxDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MotoModule_GetLocationAddressFactory(
        module,
        mapboxDataRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Returns getLocationAddress's result without checking it for null.
   */
  public static GetLocationAddress proxyGetLocationAddress(
      MotoModule instance,
      MapboxDataRepository mapboxDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.getLocationAddress(mapboxDataRepository, threadExecutor, postExecutionThread);
  }
}
