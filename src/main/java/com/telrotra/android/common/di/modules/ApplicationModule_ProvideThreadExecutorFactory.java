/*
 * Bridges the JobExecutor binding to the ThreadExecutor interface by passing the provider's object
 * through the module's method on each get(). Nothing is built until get() runs, since the provider
 * is stored and not called in the constructor.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.JobExecutor;
import com.telrotra.android.common.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes JobExecutor as ThreadExecutor; get() passes through the provider's object, so whether
 * callers share one pool depends on that provider's scope.
 */
public final class ApplicationModule_ProvideThreadExecutorFactory
    implements Factory<ThreadExecutor> {
  private final ApplicationModule module;

  private final Provider<JobExecutor> jobExecutorProvider;

  public ApplicationModule_ProvideThreadExecutorFactory(
      ApplicationModule module, Provider<JobExecutor> jobExecutorProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    // The provider is asked for a JobExecutor on every call, and the module's answer is checked. A
    // null from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideThreadExecutor(jobExecutorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadExecutor> create(
      ApplicationModule module, Provider<JobExecutor> jobExecutorProvider) {
    return new ApplicationModule_ProvideThreadExecutorFactory(module, jobExecutorProvider);
  }

  /** Proxies {@link ApplicationModule#provideThreadExecutor(JobExecutor)}. */
  public static ThreadExecutor proxyProvideThreadExecutor(
      ApplicationModule instance, JobExecutor jobExecutor) {
    // Calls the module directly, with no provider and no null check, so the caller supplies the
    // JobExecutor itself.
    return instance.provideThreadExecutor(jobExecutor);
  }
}
