/*
 * Creates AddPromoCode for Dagger by asking three providers for a payment repository, thread
 * executor and post-execution thread, in that order, each time get() runs. create returns such a
 * factory.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPromoCode_Factory implements Factory<AddPromoCode> {
  /**
   * Kept as a provider, so the repository is resolved on each get() call.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public AddPromoCode_Factory(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public AddPromoCode get() {
    // Each get() yields a separate AddPromoCode, so referral codes stored by different callers
    // don't overwrite each other.
    return new AddPromoCode(
        paymentRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Equivalent to the public constructor.
   */
  public static Factory<AddPromoCode> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new AddPromoCode_Factory(
        paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
