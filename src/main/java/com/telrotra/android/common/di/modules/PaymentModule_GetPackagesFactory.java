/*
 * Lets a Dagger component create GetPackages objects through PaymentModule.getPackages. It keeps
 * the module and three providers. Each get() fetches the repository, ThreadExecutor and
 * PostExecutionThread, builds a GetPackages through the module and throws if the result is null.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.domain.interactor.payment.GetPackages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentModule_GetPackagesFactory implements Factory<GetPackages> {
  private final PaymentModule module;
  /**
   * Named userDataRepositoryProvider, but what it supplies is passed as the paymentDataRepository
   * argument of getPackages.
   */
  private final Provider<PaymentDataRepository> userDataRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PaymentModule_GetPackagesFactory(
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
   * Each call builds a separate GetPackages, since getPackages always creates a new one and
   * nothing is stored here.
   */
  @Override
  public GetPackages get() {  
    // A null from getPackages becomes a NullPointerException with the message below instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.getPackages(
            userDataRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build this factory; behaves exactly like the constructor.
   */
  public static Factory<GetPackages> create(
      PaymentModule module,
      Provider<PaymentDataRepository> userDataRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {  
    return new PaymentModule_GetPackagesFactory(module, userDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /** 
   * Proxies {@link PaymentModule#getPackages(PaymentDataRepository, ThreadExecutor, PostExecutionThread)}. 
   */ 
  public static GetPackages proxyGetPackages(
      PaymentModule instance, PaymentDataRepository paymentDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {  
    // For callers that already hold the three dependencies; no null check is applied.
    return instance.getPackages(paymentDataRepository, threadExecutor, postExecutionThread);
  }
}
