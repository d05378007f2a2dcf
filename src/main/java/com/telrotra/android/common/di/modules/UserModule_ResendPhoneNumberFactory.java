/*
 * Hands out ResendPhoneNumber use cases built by UserModule.resendPhoneNumber. The method receives
 * a UserDataRepository, a ThreadExecutor and a PostExecutionThread, each pulled from its provider
 * at the moment get is called. Setting up the factory, by constructor or by create, stores
 * references only. get repeats the whole lookup and build each time and rejects null.
 * proxyResendPhoneNumber lets callers reach the module method directly with their own arguments.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.ResendPhoneNumber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ResendPhoneNumberFactory implements Factory<ResendPhoneNumber> {
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ResendPhoneNumberFactory(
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
  public ResendPhoneNumber get() {
    // Providers are resolved left to right: repository, then executor, then post-execution thread.
    // If one throws, resendPhoneNumber is skipped. If the module returns null, checkNotNull throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.resendPhoneNumber(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is identical in effect to the constructor and performs no validation of its arguments.
   */
  public static Factory<ResendPhoneNumber> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ResendPhoneNumberFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#resendPhoneNumber(UserDataRepository, ThreadExecutor,
   * PostExecutionThread)}.
   */
  public static ResendPhoneNumber proxyResendPhoneNumber(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // This bypasses the providers and the null check, so a null from resendPhoneNumber reaches the
    // caller.
    return instance.resendPhoneNumber(userDataRepository, threadExecutor, postExecutionThread);
  }
}
