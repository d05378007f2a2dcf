/*
 * Adapts ApplicationModule.provideDeepLinkHelper(Navigator) to Dagger's Factory interface. On each
 * get() it pulls a Navigator from the held provider and passes it to the module, which pairs it
 * with the application context. Nothing is cached here, so two get() calls build two helpers, and
 * whether they share a Navigator depends on how that provider is scoped.
 */
package com.telrotra.android.common.di.modules;

import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDeepLinkHelperFactory
    implements Factory<DeepLinkHelper> {
  private final ApplicationModule module;

  /**
   * Asked for its Navigator only when get() runs, not when this factory is built.
   */
  private final Provider<Navigator> navigatorProvider;

  public ApplicationModule_ProvideDeepLinkHelperFactory(
      ApplicationModule module, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public DeepLinkHelper get() {
    // The Navigator is fetched before the module method runs, so a failure in that provider comes
    // out of this get() before any helper exists.
    return Preconditions.checkNotNull(
        module.provideDeepLinkHelper(navigatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeepLinkHelper> create(
      ApplicationModule module, Provider<Navigator> navigatorProvider) {
    return new ApplicationModule_ProvideDeepLinkHelperFactory(module, navigatorProvider);
  }

  /** Proxies {@link ApplicationModule#provideDeepLinkHelper(Navigator)}. */
  public static DeepLinkHelper proxyProvideDeepLinkHelper(
      ApplicationModule instance, Navigator navigator) {
    return instance.provideDeepLinkHelper(navigator);
  }
}
