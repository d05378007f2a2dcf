/*
 * Creates ResendPhoneCode objects for Dagger from providers of the user repository, the worker
 * executor and the post-execution thread. Construction, direct or through create, only keeps the
 * three providers. Each get call queries all three again and builds a separate ResendPhoneCode, so
 * sharing of the repository or executors between instances is decided by the providers, not here.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResendPhoneCode_Factory implements Factory<ResendPhoneCode> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ResendPhoneCode_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ResendPhoneCode get() {
    // Provider results are passed in the constructor's order: repository, executor, post-execution
    // thread.
    return new ResendPhoneCode(
        userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static Factory<ResendPhoneCode> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ResendPhoneCode_Factory(
        userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
