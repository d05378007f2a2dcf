/*
 * Supplies PauseOrResumeTrip for Dagger from four providers: the moto repository, the thread
 * executor, the post-execution thread and the analytics helper. get builds a fresh instance from
 * them, and create wraps the providers in a new factory.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.domain.repository.MotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PauseOrResumeTrip_Factory implements Factory<PauseOrResumeTrip> {
  private final Provider<MotoRepository> motoRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Kept last to match the constructor, where the analytics helper follows the two thread
   * abstractions.
   */
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public PauseOrResumeTrip_Factory(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.motoRepositoryProvider = motoRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Each call queries every provider again. The argument order mirrors the constructor, with the
   * repository first and the thread executor before the post-execution thread.
   */
  @Override
  public PauseOrResumeTrip get() {
    return new PauseOrResumeTrip(motoRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Static entry point whose parameters come in the constructor's order, with the analytics helper
   * provider last.
   */
  public static Factory<PauseOrResumeTrip> create(
      Provider<MotoRepository> motoRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new PauseOrResumeTrip_Factory(motoRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider, analyticsHelperProvider);
  }
}
