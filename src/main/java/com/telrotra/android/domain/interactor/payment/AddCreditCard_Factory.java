/*
 * Lets Dagger build AddCreditCard by reading a payment repository, thread executor and
 * post-execution thread from providers on each get() and passing them, in that order, to the
 * constructor. create builds the factory itself.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCreditCard_Factory implements Factory<AddCreditCard> {
  /**
   * Stored as a provider, so the repository is obtained only when get() runs.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddCreditCard_Factory(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddCreditCard get() {
    // Always a new AddCreditCard, so each caller's stored token stays separate from other callers'
    // tokens.
    return new AddCreditCard(
        paymentRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Equivalent to the public constructor.
   */
  public static Factory<AddCreditCard> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddCreditCard_Factory(
        paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
