/*
 * Builds ChangeAccelerationModeUseCase instances for the Dagger graph from three providers: the
 * moto repository, the worker executor and the post-execution thread. The providers are held
 * unchanged, and each request resolves them again.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeAccelerationModeUseCase_Factory
    implements Factory<ChangeAccelerationModeUseCase> {
  private final Provider<MotoRepository> motoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ChangeAccelerationModeUseCase_Factory(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.motoRepositoryProvider = motoRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ChangeAccelerationModeUseCase get() {
    // Each call asks every provider for a value and builds a fresh use case, so nothing is cached
    // here; any reuse depends on what the providers themselves return.
    return new ChangeAccelerationModeUseCase(motoRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static entry point that does the same thing as the constructor. It wraps the three providers
   * without resolving any of them.
   */
  public static Factory<ChangeAccelerationModeUseCase> create(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ChangeAccelerationModeUseCase_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
