/*
 * Wraps PaymentModule.getSubscriptions so a Dagger component can produce GetSubscriptions objects.
 * Providers for the repository, ThreadExecutor and PostExecutionThread are stored at construction
 * and resolved only when get() runs. get() then calls the module method and refuses a null result.
 * create() builds the factory, and proxyGetSubscriptions() calls the module with caller-supplied
 * values.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.GetSubscriptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_GetSubscriptionsFactory implements Factory<GetSubscriptions> {
  private final PaymentModule module;
  /**
   * Yields the PaymentDataRepository given to getSubscriptions as its first argument.
   */
  private final Provider<PaymentDataRepository> paymentDataRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_GetSubscriptionsFactory(
      PaymentModule module,
      Provider<PaymentDataRepository> paymentDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.paymentDataRepositoryProvider = paymentDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Nothing is cached, so a second call resolves the providers again and returns another new
   * GetSubscriptions.
   */
  @Override
  public GetSubscriptions get() {  
    // checkNotNull returns the object untouched when non-null; otherwise it throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getSubscriptions(
            paymentDataRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSubscriptions> create(
      PaymentModule module,
      Provider<PaymentDataRepository> paymentDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    // Plain constructor call behind the interface return type.
    return new PaymentModule_GetSubscriptionsFactory(module, paymentDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** 
   * Proxies {@link PaymentModule#getSubscriptions(PaymentDataRepository, ThreadExecutor, PostExecutionThread)}. 
   */ 
  public static GetSubscriptions proxyGetSubscriptions(
      PaymentModule instance, PaymentDataRepository paymentDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    // Skips both provider lookup and the null check.
    return instance.getSubscriptions(paymentDataRepository, threadExecutor, postExecutionThread);
  }
}
