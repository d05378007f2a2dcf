/*
 * Produces ResendPhoneNumber objects for Dagger out of providers for the user repository, worker
 * executor and post-execution thread. The constructor and the static create method store the
 * providers without calling them. Every get call reads each provider at that moment and builds a
 * new ResendPhoneNumber, leaving any sharing of those dependencies to the providers.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResendPhoneNumber_Factory implements Factory<ResendPhoneNumber> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ResendPhoneNumber_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ResendPhoneNumber get() {
    // Provider results must stay in the constructor's order: repository, executor, then
    // post-execution thread.
    return new ResendPhoneNumber(
        userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static Factory<ResendPhoneNumber> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ResendPhoneNumber_Factory(
        userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
