/*
 * Builds a GetConfig use case on demand by taking a UserDataRepository, a ThreadExecutor and a
 * PostExecutionThread from their providers and passing them to UserModule.getConfig. The
 * constructor and create only store references, so nothing is fetched until get runs. Each get
 * call fetches and builds anew and keeps no result. proxyGetConfig reaches the same module method
 * with the arguments already in hand, skipping both the providers and the null check.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.GetConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_GetConfigFactory implements Factory<GetConfig> {
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_GetConfigFactory(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetConfig get() {
    // Java evaluates arguments left to right, so the repository, the executor and the
    // post-execution thread are fetched in that order. If any provider throws, getConfig never
    // runs. A null result makes checkNotNull throw NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.getConfig(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetConfig> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_GetConfigFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** Proxies {@link UserModule#getConfig(UserDataRepository, ThreadExecutor, PostExecutionThread)}. */
  public static GetConfig proxyGetConfig(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // No null check is applied here, so a null from getConfig is returned unchanged.
    return instance.getConfig(userDataRepository, threadExecutor, postExecutionThread);
  }
}
