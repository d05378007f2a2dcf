/*
 * Supplies VerifyPhoneNumber objects built by UserModule.verifyPhoneNumber from a
 * UserDataRepository, a ThreadExecutor and a PostExecutionThread. The constructor or create stores
 * the module and the three providers. get() then resolves the providers and calls the module each
 * time it runs, and proxyVerifyPhoneNumber performs only that module call with objects the caller
 * passes in.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.VerifyPhoneNumber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_VerifyPhoneNumberFactory implements Factory<VerifyPhoneNumber> {
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Kept as a Provider so the thread object is resolved inside get(), not when the factory is
   * built.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_VerifyPhoneNumberFactory(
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
  public VerifyPhoneNumber get() {
    // A null from verifyPhoneNumber is not returned; instead checkNotNull throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.verifyPhoneNumber(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VerifyPhoneNumber> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Returns a new factory on every call, so create keeps no shared instance.
    return new UserModule_VerifyPhoneNumberFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#verifyPhoneNumber(UserDataRepository, ThreadExecutor,
   * PostExecutionThread)}
   */
  public static VerifyPhoneNumber proxyVerifyPhoneNumber(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // No null check here, unlike get().
    return instance.verifyPhoneNumber(userDataRepository, threadExecutor, postExecutionThread);
  }
}
