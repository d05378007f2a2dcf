/*
 * Provides DeleteUser use cases by forwarding to UserModule.deleteUser. The module and three
 * providers are fixed at construction. Each get() pulls a UserDataRepository, a ThreadExecutor and
 * a PostExecutionThread, hands them to the module, and rejects null. The factory keeps no
 * instance, so every get() results in a fresh module call. proxyDeleteUser offers the module call
 * directly for dependencies already in hand, without providers or the null check.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.DeleteUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_DeleteUserFactory implements Factory<DeleteUser> {
  private final UserModule module;

  /**
   * Supplies the UserDataRepository that deleteUser receives as its first argument.
   */
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_DeleteUserFactory(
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
  public DeleteUser get() {
    // The three providers are read in deleteUser's parameter order on every call. A null result
    // causes checkNotNull to throw a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.deleteUser(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the public constructor, but typed as Factory<DeleteUser> so callers depend only on the
   * interface.
   */
  public static Factory<DeleteUser> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_DeleteUserFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#deleteUser(UserDataRepository, ThreadExecutor,
   * PostExecutionThread)}.
   */
  public static DeleteUser proxyDeleteUser(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns exactly what the module method returns, including null, since no check is applied
    // here.
    return instance.deleteUser(userDataRepository, threadExecutor, postExecutionThread);
  }
}
