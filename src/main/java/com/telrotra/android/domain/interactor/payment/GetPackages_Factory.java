/*
 * Lets Dagger create GetPackages use cases. The factory keeps providers for the payment
 * repository, thread executor and post-execution thread, and get() draws one value from each to
 * call the GetPackages constructor. create() is a static shortcut that constructs the factory with
 * the same three providers.
 */
package com.telrotra.android.domain.interactor.payment;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPackages_Factory
    implements Factory<GetPackages> {
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPackages_Factory(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetPackages get() {
    // Each call makes a fresh GetPackages; any sharing of the repository or executors between
    // instances comes from how the providers behave.
    return new GetPackages(
        paymentRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static Factory<GetPackages> create(Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPackages_Factory(paymentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
