/*
 * Dagger factory for GetInfoScreens, holding providers for the application context, the moto
 * repository, the worker executor and the post-execution thread. Each request resolves all four
 * providers and returns a new use case.
 */
package com.telrotra.android.domain.interactor.moto;

import android.content.Context;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInfoScreens_Factory implements Factory<GetInfoScreens> {
  private final Provider<Context> contextProvider;

  private final Provider<MotoRepository> motoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetInfoScreens_Factory(
      Provider<Context> contextProvider,
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.contextProvider = contextProvider;
    this.motoRepositoryProvider = motoRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetInfoScreens get() {
    // Arguments are passed in the constructor's order, context first; a new instance is returned
    // each time, so the stored coordinates of one caller never reach another.
    return new GetInfoScreens(contextProvider.get(), motoRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only wraps the four providers, and nothing is
   * resolved until get is called.
   */
  public static Factory<GetInfoScreens> create(Provider<Context> contextProvider,
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetInfoScreens_Factory(contextProvider, motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
