/*
 * Gives dagger a way to build VerifyPhoneNumber objects: three providers are stored once, and
 * every get() pulls a value from each and constructs a new instance.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPhoneNumber_Factory implements Factory<VerifyPhoneNumber> {
  /**
   * Field order follows the VerifyPhoneNumber constructor parameters: repository, thread executor,
   * post-execution thread.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public VerifyPhoneNumber_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public VerifyPhoneNumber get() {
    // Providers are asked again on every call, so each instance gets whatever those providers
    // return at that moment.
    return new VerifyPhoneNumber(
        userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static Factory<VerifyPhoneNumber> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static entry point that just forwards the three providers to the constructor.
    return new VerifyPhoneNumber_Factory(
        userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
