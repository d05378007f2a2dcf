/*
 * Supplies AvailableMotoList instances to Dagger, building each from the repository, thread
 * executor and post-execution thread providers.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvailableMotoList_Factory implements Factory<AvailableMotoList> {
  /**
   * Providers are stored without being called, so resolution is deferred to get.
   */
  private final Provider<MotoRepository> motoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AvailableMotoList_Factory(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.motoRepositoryProvider = motoRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AvailableMotoList get() {
    // A new instance per call means each one gets its own lazily created subject and its own
    // subscription state.
    return new AvailableMotoList(motoRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static Factory<AvailableMotoList> create(Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static convenience that wraps the providers in a factory; nothing is resolved here.
    return new AvailableMotoList_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
