/*
 * Lets a Dagger component obtain AddPaymentTypeCreditCard objects by delegating to
 * PaymentModule.addPaymentTypeCreditCard. The four fields are set once in the constructor. Each
 * get() then fetches one value from every provider, in the order the module method declares its
 * parameters, and returns the checked result.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.AddPaymentTypeCreditCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_AddPaymentTypeCreditCardFactory implements Factory<AddPaymentTypeCreditCard> {
  /**
   * Must be non-null before get() runs, since get() calls straight into it.
   */
  private final PaymentModule module;
  private final Provider<PaymentDataRepository> userDataRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_AddPaymentTypeCreditCardFactory(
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
   * Provider lookups happen on each call, so if a provider hands out fresh objects, each
   * AddPaymentTypeCreditCard gets its own repository or executor.
   */
  @Override
  public AddPaymentTypeCreditCard get() {  
    return Preconditions.checkNotNull(
        module.addPaymentTypeCreditCard(
            userDataRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that returns the interface type, keeping callers
   * independent of this concrete class.
   */
  public static Factory<AddPaymentTypeCreditCard> create(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new PaymentModule_AddPaymentTypeCreditCardFactory(module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** 
   * Proxies {@link PaymentModule#addPaymentTypeCreditCard(PaymentDataRepository, ThreadExecutor, PostExecutionThread)}. 
   */ 
  public static AddPaymentTypeCreditCard proxyAddPaymentTypeCreditCard(
      PaymentModule instance, PaymentDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    // Takes the dependencies as plain values, so the caller must resolve them itself; a null
    // result is passed through unchecked.
    return instance.addPaymentTypeCreditCard(userDataRepository, threadExecutor, postExecutionThread);
  }
}
