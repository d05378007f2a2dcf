/*
 * Builds BuyPackageWithTinaba objects for a Dagger component by delegating to
 * PaymentModule.buyPackageWithTinaba. The module and three providers are stored at construction.
 * Each get() resolves the providers in parameter order, calls the module method and checks that
 * the result is not null. A static create() and a static proxy method offer the same construction
 * without and with pre-resolved dependencies.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.BuyPackageWithTinaba;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_BuyPackageWithTinabaFactory implements Factory<BuyPackageWithTinaba> {
  private final PaymentModule module;
  /**
   * Supplies the first argument of buyPackageWithTinaba, a PaymentDataRepository.
   */
  private final Provider<PaymentDataRepository> userDataRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_BuyPackageWithTinabaFactory(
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
   * A provider that throws stops the call before buyPackageWithTinaba runs, and nothing is cached,
   * so the next call tries again.
   */
  @Override
  public BuyPackageWithTinaba get() {  
    // Turns a null result into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.buyPackageWithTinaba(
            userDataRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BuyPackageWithTinaba> create(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new PaymentModule_BuyPackageWithTinabaFactory(module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** 
   * Proxies {@link PaymentModule#buyPackageWithTinaba(PaymentDataRepository, ThreadExecutor, PostExecutionThread)}. 
   */ 
  public static BuyPackageWithTinaba proxyBuyPackageWithTinaba(
      PaymentModule instance, PaymentDataRepository paymentDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    // The caller's arguments go straight to the module, with no null check on the result.
    return instance.buyPackageWithTinaba(paymentDataRepository, threadExecutor, postExecutionThread);
  }
}
