/*
 * Gives Dagger a way to build PayPauseTimeSkip use cases. Three providers are captured in final
 * fields, either at construction or through the static create(). get() then pulls the repository,
 * thread executor and post-execution thread from them and passes these to the PayPauseTimeSkip
 * constructor.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayPauseTimeSkip_Factory
        implements Factory<PayPauseTimeSkip> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PayPauseTimeSkip_Factory(Provider<PaymentRepository> paymentRepositoryProvider,
                                  Provider<ThreadExecutor> threadExecutorProvider,
                                  Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PayPauseTimeSkip get() {
    // Providers are read on every call and the result is not cached, so each get() returns a
    // distinct PayPauseTimeSkip; whether its dependencies are shared is up to those providers.
    return new PayPauseTimeSkip(
            paymentRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
  }

  /**
   * Returns the same object the public constructor would, typed as Factory.
   */
  public static Factory<PayPauseTimeSkip> create(Provider<PaymentRepository> paymentRepositoryProvider,
                                                 Provider<ThreadExecutor> threadExecutorProvider,
                                                 Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PayPauseTimeSkip_Factory(paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
