/*
 * Hands out SetPrimaryPaymentType instances by delegating to PaymentModule.setPrimaryPaymentType.
 * The factory holds one module and three providers. On each get() it draws a
 * PaymentDataRepository, a ThreadExecutor and a PostExecutionThread from them and passes them to
 * the module. The module's result is checked for null and then returned; nothing is stored.
 * proxySetPrimaryPaymentType lets a caller with dependencies already in hand invoke the module
 * method directly, without the providers or the null check.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.SetPrimaryPaymentType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_SetPrimaryPaymentTypeFactory implements Factory<SetPrimaryPaymentType> {
  private final PaymentModule module;

  /**
   * Yields the PaymentDataRepository given as the first argument of setPrimaryPaymentType.
   */
  private final Provider<PaymentDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_SetPrimaryPaymentTypeFactory(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SetPrimaryPaymentType get() {
    // Each call builds a new use case via the module, so two get() calls can return different
    // objects. checkNotNull throws a NullPointerException with the message below if the module
    // returns null.
    return Preconditions.checkNotNull(
        module.setPrimaryPaymentType(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as the public constructor, but exposed under the Factory interface.
   */
  public static Factory<SetPrimaryPaymentType> create(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PaymentModule_SetPrimaryPaymentTypeFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link PaymentModule#setPrimaryPaymentType(PaymentDataRepository, ThreadExecutor,
   * PostExecutionThread)}.
   */
  public static SetPrimaryPaymentType proxySetPrimaryPaymentType(
      PaymentModule instance,
      PaymentDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Forwards the given arguments straight to the module and returns its value, including null if
    // the module returns null.
    return instance.setPrimaryPaymentType(
        userDataRepository, threadExecutor, postExecutionThread);
  }
}
