/*
 * Builds CreateUser use cases by delegating to UserModule.createUser. The factory stores one
 * module and three providers. On each get() it draws a UserDataRepository, a ThreadExecutor and a
 * PostExecutionThread, passes them to the module, and fails with a NullPointerException if the
 * module returns null. Nothing is cached, so repeated get() calls each invoke the module. The
 * static create method wraps the constructor, and proxyCreateUser calls the module directly.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.user.CreateUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_CreateUserFactory implements Factory<CreateUser> {
  private final UserModule module;

  /**
   * Source of the UserDataRepository passed as createUser's first argument.
   */
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserModule_CreateUserFactory(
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
  public CreateUser get() {
    // The argument order matches createUser's parameters. checkNotNull throws a
    // NullPointerException with the message below when the module returns null.
    return Preconditions.checkNotNull(
        module.createUser(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the same object the constructor would, typed as Factory<CreateUser>.
   */
  public static Factory<CreateUser> create(
      UserModule module,
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserModule_CreateUserFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link UserModule#createUser(UserDataRepository, ThreadExecutor, PostExecutionThread)}.
   */
  public static CreateUser proxyCreateUser(
      UserModule instance,
      UserDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The caller supplies already-resolved dependencies, and the module's result is returned
    // without the null check that get() applies.
    return instance.createUser(userDataRepository, threadExecutor, postExecutionThread);
  }
}
