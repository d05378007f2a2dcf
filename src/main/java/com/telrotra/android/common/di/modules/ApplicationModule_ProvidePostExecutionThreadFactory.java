/*
 * Bridges the UIThread binding to the PostExecutionThread interface by handing the provider's
 * object to the module's method on each get(). The provider is only read inside get(), so building
 * this factory creates no UIThread yet.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.UIThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes UIThread as PostExecutionThread; get() passes through the provider's object, so whether
 * callers share one UIThread depends on that provider's scope.
 */
public final class ApplicationModule_ProvidePostExecutionThreadFactory
    implements Factory<PostExecutionThread> {
  private final ApplicationModule module;

  private final Provider<UIThread> uiThreadProvider;

  public ApplicationModule_ProvidePostExecutionThreadFactory(
      ApplicationModule module, Provider<UIThread> uiThreadProvider) {
    this.module = module;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public PostExecutionThread get() {
    // The UIThread is fetched first and then given to the module. A null from the module ends in a
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePostExecutionThread(uiThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostExecutionThread> create(
      ApplicationModule module, Provider<UIThread> uiThreadProvider) {
    return new ApplicationModule_ProvidePostExecutionThreadFactory(module, uiThreadProvider);
  }

  /** Proxies {@link ApplicationModule#providePostExecutionThread(UIThread)}. */
  public static PostExecutionThread proxyProvidePostExecutionThread(
      ApplicationModule instance, UIThread uiThread) {
    // Unlike get(), the proxy runs no null check and returns exactly what the module gives back.
    return instance.providePostExecutionThread(uiThread);
  }
}
