/*
 * Exposes MotoModule.getInfoScreens as a Dagger Factory<GetInfoScreens>. It holds the module plus
 * four Providers, one of which supplies a Context. get resolves all four in the module method's
 * parameter order, builds the use case and refuses a null result. proxyGetInfoScreens performs the
 * same call with values the caller has already resolved.
 */
package com.telrotra.android.common.di.modules;

import android.content.Context;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.domain.interactor.moto.GetInfoScreens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MotoModule_GetInfoScreensFactory implements Factory<GetInfoScreens> {
  private final MotoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MotoDataRepository> motoDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public MotoModule_GetInfoScreensFactory(
      MotoModule module,
      Provider<Context> contextProvider,
      Provider<MotoDataRepository> motoDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.motoDataRepositoryProvider = motoDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Resolves all four Providers on every call and returns a new GetInfoScreens each time, because
   * this factory does no caching.
   */
  @Override
  public GetInfoScreens get() {
    // Throws NullPointerException with the message below when getInfoScreens returns null.
    return Preconditions.checkNotNull(
        module.getInfoScreens(
            contextProvider.get(),
            motoDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetInfoScreens> create(
      MotoModule module,
      Provider<Context> contextProvider,
      Provider<MotoDataRepository> motoDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new MotoModule_GetInfoScreensFactory(
        module,
        contextProvider,
        motoDataRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Calls the module method directly with the given Context and dependencies, without the non-null
   * check.
   */
  public static GetInfoScreens proxyGetInfoScreens(
      MotoModule instance,
      Context context,
      MotoDataRepository motoDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return instance.getInfoScreens(
        context, motoDataRepository, threadExecutor, postExecutionThread);
  }
}
