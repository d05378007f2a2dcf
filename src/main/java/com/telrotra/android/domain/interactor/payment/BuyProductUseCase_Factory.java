/*
 * Produces BuyProductUseCase objects for Dagger. The three providers given to the constructor or
 * to create() are kept in final fields. Each get() reads them again and builds a new use case from
 * the results.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyProductUseCase_Factory
    implements Factory<BuyProductUseCase> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public BuyProductUseCase_Factory(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BuyProductUseCase get() {
    // The argument order mirrors the BuyProductUseCase constructor: repository, then thread
    // executor, then post-execution thread. The product body is not set here; callers supply it
    // later through execute(ProductBody, observer).
    return new BuyProductUseCase(
        paymentRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static Factory<BuyProductUseCase> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new BuyProductUseCase_Factory(
        paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
