/*
 * Supplies AvailableRegions instances to Dagger, taking the repository, thread executor and
 * post-execution thread from their providers.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailableRegions_Factory implements Factory<AvailableRegions> {
  /**
   * Kept as providers so each dependency is fetched only when get runs.
   */
  private final Provider<MotoRepository> motoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AvailableRegions_Factory(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.motoRepositoryProvider = motoRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AvailableRegions get() {
    // A fresh instance per call starts with lat and lon at 0.0, so its first plain execute uses
    // the overload without coordinates.
    return new AvailableRegions(motoRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static Factory<AvailableRegions> create(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static convenience that builds the factory around the providers without calling them.
    return new AvailableRegions_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
