/*
 * Produces RemovePaymentTypeCreditCard use cases by forwarding to
 * PaymentModule.removePaymentTypeCreditCard. The constructor stores the module and three
 * providers. Each get() pulls a PaymentDataRepository, a ThreadExecutor and a PostExecutionThread
 * from those providers, passes them to the module, and rejects a null result. No instance is
 * cached here; any reuse depends on how the binding is scoped where this factory is used. The
 * static create and proxy methods offer, respectively, construction under the Factory interface
 * and a direct module call with resolved arguments.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.RemovePaymentTypeCreditCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_RemovePaymentTypeCreditCardFactory implements Factory<RemovePaymentTypeCreditCard> {
  private final PaymentModule module;

  /**
   * Provides the PaymentDataRepository passed to removePaymentTypeCreditCard, despite the field's
   * name.
   */
  private final Provider<PaymentDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_RemovePaymentTypeCreditCardFactory(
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
  public RemovePaymentTypeCreditCard get() {
    // All three providers are read on every call, in parameter order. A null return from the
    // module triggers a NullPointerException carrying the message below instead of being handed to
    // the caller.
    return Preconditions.checkNotNull(
        module.removePaymentTypeCreditCard(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor and returns the result as Factory<RemovePaymentTypeCreditCard>, so the
   * caller sees only the interface.
   */
  public static Factory<RemovePaymentTypeCreditCard> create(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PaymentModule_RemovePaymentTypeCreditCardFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link PaymentModule#removePaymentTypeCreditCard(PaymentDataRepository,
   * ThreadExecutor, PostExecutionThread)}.
   */
  public static RemovePaymentTypeCreditCard proxyRemovePaymentTypeCreditCard(
      PaymentModule instance,
      PaymentDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The caller supplies already-resolved dependencies. The module's result is returned as is,
    // with no providers involved and no null check.
    return instance.removePaymentTypeCreditCard(
        userDataRepository, threadExecutor, postExecutionThread);
  }
}
