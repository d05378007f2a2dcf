/*
 * Connects PaymentModule.buyProductUseCase to Dagger's Factory interface, producing a new
 * BuyProductUseCase on each request. The stored providers for the repository, ThreadExecutor and
 * PostExecutionThread are consulted only inside get(). get() passes their values to the module
 * method and rejects a null result.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.BuyProductUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_BuyProductUseCaseFactory implements Factory<BuyProductUseCase> {
  private final PaymentModule module;
  /**
   * Here the repository provider is named paymentDataRepositoryProvider, matching the module
   * parameter; the type is the same as in the sibling factories.
   */
  private final Provider<PaymentDataRepository> paymentDataRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_BuyProductUseCaseFactory(
      PaymentModule module,
      Provider<PaymentDataRepository> paymentDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Assignment only; no provider is called and nothing is validated at construction.
    this.module = module;
    this.paymentDataRepositoryProvider = paymentDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Three provider calls, then one module call, then the null check, in that order on every
   * request.
   */
  @Override
  public BuyProductUseCase get() {  
    return Preconditions.checkNotNull(
        module.buyProductUseCase(
            paymentDataRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but returns the Factory interface type.
   */
  public static Factory<BuyProductUseCase> create(
      PaymentModule module,
      Provider<PaymentDataRepository> paymentDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new PaymentModule_BuyProductUseCaseFactory(module, paymentDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** 
   * Proxies {@link PaymentModule#buyProductUseCase(PaymentDataRepository, ThreadExecutor, PostExecutionThread)}. 
   */ 
  public static BuyProductUseCase proxyBuyProductUseCase(
      PaymentModule instance, PaymentDataRepository paymentDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    // Calls buyProductUseCase directly; providers and null check are skipped.
    return instance.buyProductUseCase(paymentDataRepository, threadExecutor, postExecutionThread);
  }
}
