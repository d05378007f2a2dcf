/*
 * Turns PaymentModule.buyPackage into a Factory for BuyPackage objects. It holds the module plus
 * providers for the repository, ThreadExecutor and PostExecutionThread. get() pulls one value from
 * each at call time and hands them to buyPackage, so dependencies are resolved lazily and a null
 * result is rejected.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.BuyPackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_BuyPackageFactory implements Factory<BuyPackage> {
  private final PaymentModule module;
  /**
   * Although named userDataRepositoryProvider, it yields the PaymentDataRepository that buyPackage
   * takes first.
   */
  private final Provider<PaymentDataRepository> userDataRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_BuyPackageFactory(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Argument order repository, ThreadExecutor, PostExecutionThread must match buyPackage; each
   * call creates a new BuyPackage.
   */
  @Override
  public BuyPackage get() {  
    // checkNotNull returns its argument unchanged when non-null and otherwise throws
    // NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.buyPackage(
            userDataRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder; returns the same object the constructor would.
   */
  public static Factory<BuyPackage> create(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new PaymentModule_BuyPackageFactory(module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** 
   * Proxies {@link PaymentModule#buyPackage(PaymentDataRepository, ThreadExecutor, PostExecutionThread)}. 
   */ 
  public static BuyPackage proxyBuyPackage(
      PaymentModule instance, PaymentDataRepository paymentDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    // Bypasses the providers and the null check, returning whatever buyPackage gives for the
    // passed arguments.
    return instance.buyPackage(paymentDataRepository, threadExecutor, postExecutionThread);
  }
}
