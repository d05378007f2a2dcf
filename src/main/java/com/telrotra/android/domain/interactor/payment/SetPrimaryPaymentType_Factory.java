/*
 * Supplies SetPrimaryPaymentType use cases for Dagger. Each get() takes the repository, thread
 * executor and post-execution thread from the stored providers and constructs a new use case.
 * create() is a static way to obtain the factory around the same providers.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPrimaryPaymentType_Factory
    implements Factory<SetPrimaryPaymentType> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SetPrimaryPaymentType_Factory(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SetPrimaryPaymentType get() {
    // The slug of the payment type to mark as primary is set afterwards via execute(slug,
    // observer). Because every get() builds a separate object, callers holding different instances
    // do not overwrite each other's slug.
    return new SetPrimaryPaymentType(
        paymentRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static Factory<SetPrimaryPaymentType> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SetPrimaryPaymentType_Factory(
        paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
