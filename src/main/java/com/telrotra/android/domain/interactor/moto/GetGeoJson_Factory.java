/*
 * Dagger factory for GetGeoJson that keeps providers for its repository and its two threading
 * dependencies. It builds a new use case on each request.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGeoJson_Factory implements Factory<GetGeoJson> {
  private final Provider<MotoRepository> motoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetGeoJson_Factory(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.motoRepositoryProvider = motoRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetGeoJson get() {
    // Resolves the three providers in constructor order on every call, so separate callers get
    // separate GetGeoJson instances and their per-call fields do not mix.
    return new GetGeoJson(motoRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static wrapper around the constructor; the providers are stored but not resolved until get
   * runs.
   */
  public static Factory<GetGeoJson> create(Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetGeoJson_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
