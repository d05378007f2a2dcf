/*
 * Produces a GetLottieFiles use case each time get is called. It gathers a Context, a
 * UserDataRepository, a ThreadExecutor and a PostExecutionThread from their providers and hands
 * all four to UserModule.getLottieFiles. Building the factory through the constructor or create
 * only stores the module and the providers, so no dependency is fetched before get runs.
 * proxyGetLottieFiles is a direct path to the same module method for callers that already hold the
 * arguments.
 */
package com.telrotra.android.common.di.modules;

import android.content.Context;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.GetLottieFiles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_GetLottieFilesFactory implements Factory<GetLottieFiles> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_GetLottieFilesFactory(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetLottieFiles get() {
    // The Context provider is asked first and the post-execution thread last, following Java's
    // left-to-right argument order. A failure in any provider stops before getLottieFiles is
    // called. Nothing is cached, so every get call queries each provider and the module again. A
    // null return ends in NullPointerException from checkNotNull.
    return Preconditions.checkNotNull(
        module.getLottieFiles(
            contextProvider.get(),
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetLottieFiles> create(
      UserModule module,
      Provider<Context> contextProvider,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_GetLottieFilesFactory(
        module,
        contextProvider,
        userDataRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#getLottieFiles(Context, UserDataRepository, ThreadExecutor,
   * PostExecutionThread)}.
   */
  public static GetLottieFiles proxyGetLottieFiles(
      UserModule instance,
      Context context,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // This bypasses the providers and the null check that get applies, so whatever getLottieFiles
    // returns, null included, reaches the caller.
    return instance.getLottieFiles(context, userDataRepository, threadExecutor, postExecutionThread);
  }
}
