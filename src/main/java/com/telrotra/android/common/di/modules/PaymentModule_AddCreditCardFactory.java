/*
 * Wraps PaymentModule.addCreditCard as a Factory so a Dagger component can build AddCreditCard
 * objects on demand. The constructor only stores the module and three providers. get() resolves
 * the repository, ThreadExecutor and PostExecutionThread at call time, passes them to the module
 * and rejects a null result.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.AddCreditCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_AddCreditCardFactory implements Factory<AddCreditCard> {
  private final PaymentModule module;
  private final Provider<PaymentDataRepository> userDataRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_AddCreditCardFactory(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Storing providers rather than values means no dependency is created when the factory is
    // built, only when get() runs.
    this.module = module;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Every call asks the providers again and runs addCreditCard again, so two calls yield two
   * distinct AddCreditCard objects.
   */
  @Override
  public AddCreditCard get() {  
    // A null from the module makes checkNotNull throw a NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.addCreditCard(
            userDataRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddCreditCard> create(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new PaymentModule_AddCreditCardFactory(module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** 
   * Proxies {@link PaymentModule#addCreditCard(PaymentDataRepository, ThreadExecutor, PostExecutionThread)}. 
   */ 
  public static AddCreditCard proxyAddCreditCard(
      PaymentModule instance, PaymentDataRepository userDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    // Unlike get(), this path skips the providers and the null check.
    return instance.addCreditCard(userDataRepository, threadExecutor, postExecutionThread);
  }
}
