/*
 * Yields a LoginUser use case whenever get is called, built by UserModule.loginUser from a
 * UserDataRepository, a ThreadExecutor and a PostExecutionThread. Each of these comes from its own
 * provider at that moment. The constructor and the static create store the same four references
 * and do no other work. proxyLoginUser lets a caller invoke the module method with objects it
 * already holds, without going through the providers or the null check.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.LoginUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_LoginUserFactory implements Factory<LoginUser> {
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_LoginUserFactory(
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
  public LoginUser get() {
    // The repository is obtained first, then the executor, then the post-execution thread, since
    // Java evaluates arguments left to right. Nothing is remembered between calls, so each get
    // repeats the lookups and the construction. A null from loginUser triggers
    // NullPointerException via checkNotNull.
    return Preconditions.checkNotNull(
        module.loginUser(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginUser> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_LoginUserFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#loginUser(UserDataRepository, ThreadExecutor, PostExecutionThread)}.
   */
  public static LoginUser proxyLoginUser(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The result passes straight through, so a null from loginUser is not caught on this path.
    return instance.loginUser(userDataRepository, threadExecutor, postExecutionThread);
  }
}
