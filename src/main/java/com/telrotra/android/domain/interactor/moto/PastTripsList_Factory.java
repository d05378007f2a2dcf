/*
 * Supplies PastTripsList for Dagger from three providers: the moto repository, the thread executor
 * and the post-execution thread.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PastTripsList_Factory implements Factory<PastTripsList> {
  private final Provider<MotoRepository> motoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PastTripsList_Factory(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.motoRepositoryProvider = motoRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Each call asks every provider again and builds a new PastTripsList. Instances share
   * dependencies only if the providers hand back the same objects.
   */
  @Override
  public PastTripsList get() {
    return new PastTripsList(motoRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory, in the same order the
   * constructor takes them.
   */
  public static Factory<PastTripsList> create(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PastTripsList_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
