/*
 * Supplies AddPointsToRide instances to Dagger by pulling each constructor dependency from its own
 * provider.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPointsToRide_Factory implements Factory<AddPointsToRide> {
  /**
   * Providers are kept unresolved, so dependency lookup happens on each get call rather than at
   * construction.
   */
  private final Provider<MotoRepository> motoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddPointsToRide_Factory(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.motoRepositoryProvider = motoRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddPointsToRide get() {
    // Each get builds a new use case and calls the three providers in constructor order:
    // repository, thread executor, post-execution thread.
    return new AddPointsToRide(motoRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static Factory<AddPointsToRide> create(Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static entry point that only wraps the providers; none of them is called until get.
    return new AddPointsToRide_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
