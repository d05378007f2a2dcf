/*
 * Creates ResendPhoneCode use cases on each get call by resolving a UserDataRepository, a
 * ThreadExecutor and a PostExecutionThread from their providers and passing them to
 * UserModule.resendPhoneCode. The module and the providers are fixed once at construction, through
 * the constructor or create, and are only read afterwards. proxyResendPhoneCode is the
 * provider-free route to the same module method.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.ResendPhoneCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ResendPhoneCodeFactory implements Factory<ResendPhoneCode> {
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ResendPhoneCodeFactory(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // No argument is checked for null on assignment, so such a problem appears only when get first
    // uses the field.
    this.module = module;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ResendPhoneCode get() {
    // The three providers are queried in argument order, and any exception from them prevents
    // resendPhoneCode from running. The result is never cached, so repeated get calls repeat the
    // lookups and the module call. checkNotNull makes a null result fail with NullPointerException
    // and the message below.
    return Preconditions.checkNotNull(
        module.resendPhoneCode(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResendPhoneCode> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_ResendPhoneCodeFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#resendPhoneCode(UserDataRepository, ThreadExecutor,
   * PostExecutionThread)}.
   */
  public static ResendPhoneCode proxyResendPhoneCode(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // A null from resendPhoneCode is returned unchanged here, since no check is applied.
    return instance.resendPhoneCode(userDataRepository, threadExecutor, postExecutionThread);
  }
}
