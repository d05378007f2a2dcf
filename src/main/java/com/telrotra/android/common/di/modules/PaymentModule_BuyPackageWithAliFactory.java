/*
 * Gives a Dagger component a way to build BuyPackageWithAli objects through
 * PaymentModule.buyPackageWithAli. The constructor keeps the module and three providers without
 * touching them. get() resolves the repository, ThreadExecutor and PostExecutionThread, calls the
 * module and throws if it returns null. proxyBuyPackageWithAli() makes the same call with values
 * the caller already holds.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.BuyPackageWithAli;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_BuyPackageWithAliFactory implements Factory<BuyPackageWithAli> {
  private final PaymentModule module;
  private final Provider<PaymentDataRepository> userDataRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_BuyPackageWithAliFactory(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A null module is stored without complaint and only fails later, when get() calls through it.
    this.module = module;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * No instance is kept between calls, so each call yields a new BuyPackageWithAli built from
   * freshly requested dependencies.
   */
  @Override
  public BuyPackageWithAli get() {  
    // The message is passed to the NullPointerException thrown on a null result.
    return Preconditions.checkNotNull(
        module.buyPackageWithAli(
            userDataRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the factory as its interface type.
   */
  public static Factory<BuyPackageWithAli> create(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new PaymentModule_BuyPackageWithAliFactory(module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** 
   * Proxies {@link PaymentModule#buyPackageWithAli(PaymentDataRepository, ThreadExecutor, PostExecutionThread)}. 
   */ 
  public static BuyPackageWithAli proxyBuyPackageWithAli(
      PaymentModule instance, PaymentDataRepository paymentDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    // No null check here, unlike get().
    return instance.buyPackageWithAli(paymentDataRepository, threadExecutor, postExecutionThread);
  }
}
