/*
 * Creates PairMyTelrotra objects for Dagger. get() passes the repository, thread executor and
 * post-execution thread to the constructor in that order, and create wraps the same three
 * providers in a new factory.
 */
package com.telrotra.android.domain.interactor.moto.myTelrotra;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MyTelrotraDataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PairMyTelrotra. It keeps providers rather than instances, so nothing is
 * resolved until get() is called.
 */
public final class PairMyTelrotra_Factory implements Factory<PairMyTelrotra> {
  private final Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PairMyTelrotra_Factory(
      Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.myTelrotraDataRepositoryProvider = myTelrotraDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PairMyTelrotra get() {
    // Each call returns a new PairMyTelrotra with its own code field, so pairings started through
    // separate get() calls don't overwrite each other's code.
    return new PairMyTelrotra(
        myTelrotraDataRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor. It does not cache the factory, so
   * each call returns a distinct instance.
   */
  public static Factory<PairMyTelrotra> create(
      Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PairMyTelrotra_Factory(
        myTelrotraDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
