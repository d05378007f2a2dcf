/*
 * Builds AddPaymentTypeCreditCard for Dagger. get() pulls the payment repository, thread executor
 * and post-execution thread from stored providers, in that order, and hands them to the
 * constructor.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPaymentTypeCreditCard_Factory implements Factory<AddPaymentTypeCreditCard> {
  /**
   * Read again on every get() call rather than once when the factory is made.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddPaymentTypeCreditCard_Factory(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddPaymentTypeCreditCard get() {
    // Returns a new instance each time, so each caller's token field is its own. Whether the
    // dependencies are shared depends on the providers.
    return new AddPaymentTypeCreditCard(
        paymentRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Wraps the three providers in a new factory, the same as the constructor does.
   */
  public static Factory<AddPaymentTypeCreditCard> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddPaymentTypeCreditCard_Factory(
        paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
