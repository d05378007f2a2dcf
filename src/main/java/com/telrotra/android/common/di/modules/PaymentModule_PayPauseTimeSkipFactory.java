/*
 * Provides PayPauseTimeSkip instances by calling PaymentModule.payPauseTimeSkip with one
 * PaymentDataRepository, ThreadExecutor and PostExecutionThread, each taken from its own provider.
 * Each get() reads all three providers again and invokes the module method again, and nothing is
 * kept between calls. A null result from the module is turned into an exception rather than
 * returned. Code that already has the three dependencies can use proxyPayPauseTimeSkip, which
 * calls the module with them directly and skips the providers and the null check.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.PayPauseTimeSkip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_PayPauseTimeSkipFactory implements Factory<PayPauseTimeSkip> {
  /**
   * The single module instance whose payPauseTimeSkip method every get() call delegates to.
   */
  private final PaymentModule module;

  private final Provider<PaymentDataRepository> paymentDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_PayPauseTimeSkipFactory(
      PaymentModule module,
      Provider<PaymentDataRepository> paymentDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.paymentDataRepositoryProvider = paymentDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PayPauseTimeSkip get() {
    // The repository is fetched first, then the thread executor, then the post-execution thread,
    // matching the module method's parameter order. checkNotNull throws a NullPointerException
    // with the message below if the module yields null.
    return Preconditions.checkNotNull(
        module.payPauseTimeSkip(
            paymentDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory typed as Factory<PayPauseTimeSkip>; it is equivalent to calling the
   * public constructor with the same four arguments.
   */
  public static Factory<PayPauseTimeSkip> create(
      PaymentModule module,
      Provider<PaymentDataRepository> paymentDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PaymentModule_PayPauseTimeSkipFactory(
        module, paymentDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link PaymentModule#payPauseTimeSkip(PaymentDataRepository, ThreadExecutor,
   * PostExecutionThread)}.
   */
  public static PayPauseTimeSkip proxyPayPauseTimeSkip(
      PaymentModule instance,
      PaymentDataRepository paymentDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Calls the module method once with the given arguments and returns its result without a null
    // check.
    return instance.payPauseTimeSkip(paymentDataRepository, threadExecutor, postExecutionThread);
  }
}
