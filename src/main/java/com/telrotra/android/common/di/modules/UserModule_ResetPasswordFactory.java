/*
 * Builds ResetPassword use cases by passing a UserDataRepository, a ThreadExecutor and a
 * PostExecutionThread to UserModule.resetPassword. All three are fetched from providers each time
 * get runs. Construction, directly or via create, records the module and the providers without
 * touching them. get is where lookups, the module call and the null check happen.
 * proxyResetPassword performs only the module call, with arguments the caller provides.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.ResetPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ResetPasswordFactory implements Factory<ResetPassword> {
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_ResetPasswordFactory(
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
  public ResetPassword get() {
    // The arguments are obtained in left-to-right order before resetPassword runs, so a throwing
    // provider prevents the call. Each get call starts over. A null result causes checkNotNull to
    // throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.resetPassword(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPassword> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Providers are passed through unchecked; a null one would fail only on the first get.
    return new UserModule_ResetPasswordFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#resetPassword(UserDataRepository, ThreadExecutor, PostExecutionThread)}.
   */
  public static ResetPassword proxyResetPassword(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Whatever resetPassword returns, including null, is passed back unchecked.
    return instance.resetPassword(userDataRepository, threadExecutor, postExecutionThread);
  }
}
