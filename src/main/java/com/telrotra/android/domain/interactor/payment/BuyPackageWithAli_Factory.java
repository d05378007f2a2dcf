/*
 * Makes BuyPackageWithAli instances for Dagger. get() reads a payment repository, thread executor
 * and post-execution thread from stored providers, in that order, and passes them to the
 * constructor; create builds the factory.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyPackageWithAli_Factory implements Factory<BuyPackageWithAli> {
  /**
   * Resolved on each get() call, not when the factory is constructed.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public BuyPackageWithAli_Factory(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BuyPackageWithAli get() {
    // Each call returns a new instance, so one caller's package body never lands in another
    // caller's use case.
    return new BuyPackageWithAli(
        paymentRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Gives the same result as the public constructor.
   */
  public static Factory<BuyPackageWithAli> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new BuyPackageWithAli_Factory(
        paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
