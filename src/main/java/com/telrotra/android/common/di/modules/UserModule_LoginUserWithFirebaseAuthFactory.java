/*
 * Provides LoginUserWithFirebaseAuth use cases. It collects four dependencies from providers,
 * namely a UserDataRepository, a UserPreferencesHelper, a ThreadExecutor and a
 * PostExecutionThread, and passes them to UserModule.loginUserWithFirebaseAuth. Only get triggers
 * that lookup and call; the constructor and create just keep the module and the providers.
 * proxyLoginUserWithFirebaseAuth invokes the same module method with the four objects given
 * directly.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.user.LoginUserWithFirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_LoginUserWithFirebaseAuthFactory
    implements Factory<LoginUserWithFirebaseAuth> {
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  /**
   * Source of the UserPreferencesHelper, which this use case takes as its second argument
   * alongside the repository.
   */
  private final Provider<UserPreferencesHelper> preferencesHelperProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_LoginUserWithFirebaseAuthFactory(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoginUserWithFirebaseAuth get() {
    // The four providers are asked in parameter order, repository, preferences helper, executor
    // and post-execution thread, before the module method runs; an exception from any of them
    // prevents the call. Each get repeats every lookup, and a null result is turned into
    // NullPointerException by checkNotNull.
    return Preconditions.checkNotNull(
        module.loginUserWithFirebaseAuth(
            userDataRepositoryProvider.get(),
            preferencesHelperProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This mirrors the constructor exactly, with the preferences helper provider in second position.
   * Swapping the order of providers of different types would not compile.
   */
  public static Factory<LoginUserWithFirebaseAuth> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_LoginUserWithFirebaseAuthFactory(
        module,
        userDataRepositoryProvider,
        preferencesHelperProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#loginUserWithFirebaseAuth(UserDataRepository, UserPreferencesHelper,
   * ThreadExecutor, PostExecutionThread)}.
   */
  public static LoginUserWithFirebaseAuth proxyLoginUserWithFirebaseAuth(
      UserModule instance,
      UserDataRepository userDataRepository,
      UserPreferencesHelper preferencesHelper,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // No providers and no null check are involved, so the caller gets back exactly what
    // loginUserWithFirebaseAuth returns.
    return instance.loginUserWithFirebaseAuth(
        userDataRepository, preferencesHelper, threadExecutor, postExecutionThread);
  }
}
