/*
 * Adapts ApplicationModule.provideMapboxHelper(Context) to Dagger's Factory interface. Each get()
 * obtains a Context from the held provider and has the module wrap it in a new MapboxHelper. The
 * factory keeps no instance, so repeated get() calls build separate helpers, even though the
 * module method is marked @Singleton.
 */
package com.telrotra.android.common.di.modules;

import android.content.Context;

import com.telrotra.android.common.helpers.mapbox.MapboxHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMapboxHelperFactory
    implements Factory<MapboxHelper> {
  private final ApplicationModule module;

  /**
   * Queried once per get(), immediately before the helper is constructed.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideMapboxHelperFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MapboxHelper get() {
    // The module always builds a new helper here, so this check fails only if provideMapboxHelper
    // is changed to return null.
    return Preconditions.checkNotNull(
        module.provideMapboxHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapboxHelper> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideMapboxHelperFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#provideMapboxHelper(Context)}. */
  public static MapboxHelper proxyProvideMapboxHelper(
      ApplicationModule instance, Context context) {
    // Has no null check; the caller supplies the Context directly.
    return instance.provideMapboxHelper(context);
  }
}
