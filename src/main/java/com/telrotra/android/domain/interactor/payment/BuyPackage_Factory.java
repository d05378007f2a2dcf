/*
 * Supplies BuyPackage instances for Dagger from three stored providers: the payment repository,
 * the thread executor and the post-execution thread. create() only wraps the providers. The work
 * happens in get(), which reads one value from each provider and hands them to the BuyPackage
 * constructor in that fixed order.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyPackage_Factory
    implements Factory<BuyPackage> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public BuyPackage_Factory(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BuyPackage get() {
    // A new BuyPackage is built on each call and nothing is cached here, so two get() calls return
    // two distinct objects.
    return new BuyPackage(
        paymentRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static Factory<BuyPackage> create(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new BuyPackage_Factory(paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
