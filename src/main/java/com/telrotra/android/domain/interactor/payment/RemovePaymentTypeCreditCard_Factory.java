/*
 * Builds RemovePaymentTypeCreditCard use cases for Dagger from stored providers of the payment
 * repository, thread executor and post-execution thread. get() reads one value from each and calls
 * the use case constructor; create() only wraps the providers in a new factory.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemovePaymentTypeCreditCard_Factory
    implements Factory<RemovePaymentTypeCreditCard> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RemovePaymentTypeCreditCard_Factory(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RemovePaymentTypeCreditCard get() {
    // The slug of the card to remove is not known here. The returned use case receives it later
    // through execute(slug, observer), which stores it in a field read by buildUseCaseObservable.
    // Each call returns a new instance, so a slug stored by one caller stays out of another's use
    // case.
    return new RemovePaymentTypeCreditCard(
        paymentRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static Factory<RemovePaymentTypeCreditCard> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RemovePaymentTypeCreditCard_Factory(
        paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
