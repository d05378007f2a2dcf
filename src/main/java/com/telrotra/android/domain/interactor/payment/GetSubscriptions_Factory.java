/*
 * Assembles GetSubscriptions use cases for Dagger from a payment repository provider and two
 * executor providers stored at construction. get() calls the three providers in turn and feeds the
 * results to the GetSubscriptions constructor, which passes the executors on to the UseCase
 * superclass.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSubscriptions_Factory
    implements Factory<GetSubscriptions> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSubscriptions_Factory(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetSubscriptions get() {
    // No state is held between calls, so every get() yields a separate use case.
    return new GetSubscriptions(
        paymentRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly; the result is typed as
   * Factory<GetSubscriptions>, which is also a javax.inject Provider.
   */
  public static Factory<GetSubscriptions> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSubscriptions_Factory(paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
