/*
 * Creates CheckUser instances for injection through UserModule.checkUser. Each get() obtains a
 * UserDataRepository, a ThreadExecutor and a PostExecutionThread from the stored providers and
 * forwards them to the module. The result is then null-checked and returned, and no instance is
 * retained between calls. proxyCheckUser performs the same module call with arguments the caller
 * has already resolved, skipping both the providers and the null check.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.CheckUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_CheckUserFactory implements Factory<CheckUser> {
  /**
   * The single UserModule instance used by every get() call.
   */
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_CheckUserFactory(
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
  public CheckUser get() {
    // Each call rereads all three providers and calls checkUser again. A null return raises a
    // NullPointerException with the message below instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.checkUser(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a factory through the constructor and exposes it only as Factory<CheckUser>.
   */
  public static Factory<CheckUser> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_CheckUserFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#checkUser(UserDataRepository, ThreadExecutor,
   * PostExecutionThread)}.
   */
  public static CheckUser proxyCheckUser(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The module's return value passes through unchanged, with no null check.
    return instance.checkUser(userDataRepository, threadExecutor, postExecutionThread);
  }
}
