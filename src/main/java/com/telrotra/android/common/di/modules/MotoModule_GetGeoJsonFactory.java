/*
 * Turns MotoModule.getGeoJson into a Dagger Factory<GetGeoJson>. The module and three Providers
 * are captured once at construction. Each get pulls a repository, executor and post-execution
 * thread from them, lets the module construct the use case and fails fast on null. proxyGetGeoJson
 * offers the same construction to callers that already hold the three dependencies.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.GetGeoJson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_GetGeoJsonFactory implements Factory<GetGeoJson> {
  private final MotoModule module;

  private final Provider<MotoDataRepository> motoDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the arguments without resolving them, so the repository and threads are looked up only
   * when get runs.
   */
  public MotoModule_GetGeoJsonFactory(
      MotoModule module,
      Provider<MotoDataRepository> motoDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.motoDataRepositoryProvider = motoDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Each call returns a different GetGeoJson, since this factory does no caching of its own.
   */
  @Override
  public GetGeoJson get() {
    // A null from getGeoJson becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getGeoJson(
            motoDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetGeoJson> create(
      MotoModule module,
      Provider<MotoDataRepository> motoDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MotoModule_GetGeoJsonFactory(
        module, motoDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Bypasses the Providers and the null check and returns whatever getGeoJson returns.
   */
  public static GetGeoJson proxyGetGeoJson(
      MotoModule instance,
      MotoDataRepository motoDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.getGeoJson(motoDataRepository, threadExecutor, postExecutionThread);
  }
}
