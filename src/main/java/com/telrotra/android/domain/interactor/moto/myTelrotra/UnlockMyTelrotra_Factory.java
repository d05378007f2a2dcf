/*
 * Gives Dagger a way to build UnlockMyTelrotra. The three injected providers are stored at
 * construction and read on every get(), which calls the constructor with the repository, thread
 * executor and post-execution thread in that order.
 */
package com.telrotra.android.domain.interactor.moto.myTelrotra;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MyTelrotraDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for UnlockMyTelrotra. It keeps providers rather than instances, so nothing is
 * resolved until get() is called.
 */
public final class UnlockMyTelrotra_Factory implements Factory<UnlockMyTelrotra> {
  /**
   * Queried once per get() call, never at construction.
   */
  private final Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnlockMyTelrotra_Factory(
      Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.myTelrotraDataRepositoryProvider = myTelrotraDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UnlockMyTelrotra get() {
    // A new UnlockMyTelrotra per call keeps each caller's id separate. The providers may still
    // hand back shared repository or executor objects.
    return new UnlockMyTelrotra(
        myTelrotraDataRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Same as calling the constructor, returned typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<UnlockMyTelrotra> create(
      Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnlockMyTelrotra_Factory(
        myTelrotraDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
