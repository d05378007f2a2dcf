/*
 * Builds LoginUserFacebook objects for Dagger's object graph from three providers: a user
 * repository, a worker executor and a post-execution thread. The constructor and the static create
 * method only store the providers, and nothing is resolved until get runs. Each get call asks
 * every provider again and returns a new LoginUserFacebook, so whether two instances share
 * dependencies depends on what the providers themselves return.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUserFacebook_Factory implements Factory<LoginUserFacebook> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoginUserFacebook_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoginUserFacebook get() {
    // Argument order must match the LoginUserFacebook constructor: repository, executor, then
    // post-execution thread.
    return new LoginUserFacebook(
        userRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static Factory<LoginUserFacebook> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoginUserFacebook_Factory(
        userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
