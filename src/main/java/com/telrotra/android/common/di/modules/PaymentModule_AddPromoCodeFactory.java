/*
 * Produces AddPromoCode objects for a Dagger component by calling PaymentModule.addPromoCode with
 * dependencies drawn from three providers. Construction only records the module and providers. The
 * work happens in get(), which resolves the providers, builds the interactor through the module
 * and refuses a null.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.AddPromoCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_AddPromoCodeFactory implements Factory<AddPromoCode> {
  private final PaymentModule module;
  /**
   * Supplies the PaymentDataRepository argument; it is asked once per get() call.
   */
  private final Provider<PaymentDataRepository> userDataRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_AddPromoCodeFactory(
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
   * The module method always builds a new AddPromoCode, and this method adds no caching, so
   * repeated calls never share an instance.
   */
  @Override
  public AddPromoCode get() {  
    // Throws NullPointerException with the message below if addPromoCode ever returns null.
    return Preconditions.checkNotNull(
        module.addPromoCode(
            userDataRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as calling the constructor with these four arguments.
   */
  public static Factory<AddPromoCode> create(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new PaymentModule_AddPromoCodeFactory(module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** 
   * Proxies {@link PaymentModule#addPromoCode(PaymentDataRepository, ThreadExecutor, PostExecutionThread)}. 
   */ 
  public static AddPromoCode proxyAddPromoCode(
      PaymentModule instance, PaymentDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    // Direct call with caller-supplied arguments; no provider is consulted.
    return instance.addPromoCode(userDataRepository, threadExecutor, postExecutionThread);
  }
}
