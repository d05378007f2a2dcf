/*
 * Dagger factory for GetLocationAddress, holding providers for the Mapbox data repository and the
 * two executors. It creates a new use case on every request.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MapboxDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocationAddress_Factory implements Factory<GetLocationAddress> {
  private final Provider<MapboxDataRepository> mapboxRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetLocationAddress_Factory(
      Provider<MapboxDataRepository> mapboxRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.mapboxRepositoryProvider = mapboxRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetLocationAddress get() {
    // Resolves the repository, executor and post-execution thread in constructor order and returns
    // a new instance on each call, so the location field is not shared between callers.
    return new GetLocationAddress(mapboxRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static wrapper that stores the three providers unchanged; none of them is resolved until get
   * runs.
   */
  public static Factory<GetLocationAddress> create(
      Provider<MapboxDataRepository> mapboxRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetLocationAddress_Factory(mapboxRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
