/*
 * Provides UserDetails by calling UserModule.userDetails with a UserDataRepository, a
 * ThreadExecutor and a PostExecutionThread taken from providers at request time. The factory keeps
 * no state beyond the module and providers given to its constructor, so repeated get() calls
 * repeat the whole lookup and module call.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.UserDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_UserDetailsFactory implements Factory<UserDetails> {
  private final UserModule module;

  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Queried last in get(), after the repository and executor providers.
   */
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_UserDetailsFactory(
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
  public UserDetails get() {
    // If userDetails returns null, checkNotNull throws a NullPointerException with the message
    // below, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.userDetails(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserDetails> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static factory equivalent to calling the constructor with the same four arguments.
    return new UserModule_UserDetailsFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#userDetails(UserDataRepository, ThreadExecutor, PostExecutionThread)}
   */
  public static UserDetails proxyUserDetails(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Calls the module directly with caller-supplied objects. No provider is involved, and a null
    // result is not checked.
    return instance.userDetails(userDataRepository, threadExecutor, postExecutionThread);
  }
}
