/*
 * Supplies PayCardDept objects for injection by delegating to PaymentModule.payCardDept. The three
 * providers passed in at construction are read on every get(). Their values go to the module
 * method, and the result is null-checked before it is returned. This class caches nothing, so each
 * get() returns whatever the module method returns on that call. The static create method builds
 * the factory under its interface type, and proxyPayCardDept calls the module directly with
 * dependencies that are already resolved.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.PayCardDept;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_PayCardDeptFactory implements Factory<PayCardDept> {
  private final PaymentModule module;

  /**
   * Supplies the PaymentDataRepository that becomes the first argument of payCardDept.
   */
  private final Provider<PaymentDataRepository> userDataRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_PayCardDeptFactory(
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
  public PayCardDept get() {
    // Dependencies are requested as repository, thread executor, then post-execution thread,
    // matching payCardDept's parameter order. If the module returns null, checkNotNull throws a
    // NullPointerException with the message below, so null never reaches an injection site.
    return Preconditions.checkNotNull(
        module.payCardDept(
            userDataRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same object as the constructor but returns it typed as Factory, so callers depend
   * only on the interface.
   */
  public static Factory<PayCardDept> create(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PaymentModule_PayCardDeptFactory(
        module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Proxies {@link PaymentModule#payCardDept(PaymentDataRepository, ThreadExecutor,
   * PostExecutionThread)}.
   */
  public static PayCardDept proxyPayCardDept(
      PaymentModule instance,
      PaymentDataRepository userDataRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Bypasses both the providers and the null check: the caller passes resolved instances and
    // gets the module's return value unchanged, including null.
    return instance.payCardDept(userDataRepository, threadExecutor, postExecutionThread);
  }
}
