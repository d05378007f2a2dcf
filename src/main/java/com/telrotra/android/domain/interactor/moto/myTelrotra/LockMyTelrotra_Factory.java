/*
 * Supplies LockMyTelrotra to Dagger: get() resolves the repository, thread executor and
 * post-execution thread from their providers, in that order, and passes them to the constructor.
 * create and the public constructor are equivalent ways to build the factory.
 */
package com.telrotra.android.domain.interactor.moto.myTelrotra;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MyTelrotraDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LockMyTelrotra. It keeps providers rather than instances, so nothing is
 * resolved until get() is called.
 */
public final class LockMyTelrotra_Factory implements Factory<LockMyTelrotra> {
  /**
   * The same repository provider is queried on every get() call, not once when the factory is
   * constructed.
   */
  private final Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LockMyTelrotra_Factory(
      Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.myTelrotraDataRepositoryProvider = myTelrotraDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LockMyTelrotra get() {
    // A fresh LockMyTelrotra is made per get() call, so two callers never share the id field.
    // Whether they share the repository or executors depends on what the providers return.
    return new LockMyTelrotra(
        myTelrotraDataRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static Factory<LockMyTelrotra> create(
      Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LockMyTelrotra_Factory(
        myTelrotraDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
