/*
 * Supplies LoginUserWithFirebaseAuth objects to Dagger from four providers: user repository, user
 * preferences helper, worker executor and post-execution thread. The constructor and the static
 * create method only keep the providers. get resolves every one of them anew on each call and
 * constructs a fresh use case, so two get calls yield two distinct objects that share dependencies
 * only if the providers hand back shared instances.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUserWithFirebaseAuth_Factory implements Factory<LoginUserWithFirebaseAuth> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserPreferencesHelper> preferencesHelperProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginUserWithFirebaseAuth_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoginUserWithFirebaseAuth get() {
    // Arguments follow the constructor's order: repository, preferences helper, executor,
    // post-execution thread.
    return new LoginUserWithFirebaseAuth(
        userRepositoryProvider.get(),
        preferencesHelperProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory through the Factory
   * interface type.
   */
  public static Factory<LoginUserWithFirebaseAuth> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginUserWithFirebaseAuth_Factory(
        userRepositoryProvider,
        preferencesHelperProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
