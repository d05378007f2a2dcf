/*
 * Creates PayCardDept use cases for Dagger. The factory stores three providers, and get() asks
 * each one for its value and passes them, repository first, to the PayCardDept constructor.
 * create() merely instantiates the factory around the given providers.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayCardDept_Factory
    implements Factory<PayCardDept> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PayCardDept_Factory(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PayCardDept get() {
    // A new PayCardDept is returned on every call. The factory caches nothing, so instances share
    // the repository or executors only if the providers return shared objects.
    return new PayCardDept(
        paymentRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static Factory<PayCardDept> create(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PayCardDept_Factory(paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
