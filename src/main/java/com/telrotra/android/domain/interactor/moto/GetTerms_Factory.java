/*
 * Supplies GetTerms for Dagger by taking one MotoRepository, ThreadExecutor and
 * PostExecutionThread from the stored providers and passing them to the constructor.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTerms_Factory implements Factory<GetTerms> {
  private final Provider<MotoRepository> motoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetTerms_Factory(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.motoRepositoryProvider = motoRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Each call asks every provider afresh and returns a new GetTerms. Instances therefore share
   * dependencies only when the providers return the same objects.
   */
  @Override
  public GetTerms get() {
    return new GetTerms(motoRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory, in the order the
   * constructor takes them.
   */
  public static Factory<GetTerms> create(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetTerms_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
