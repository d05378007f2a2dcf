package com.telrotra.android.common.helpers.deepLink;

import android.content.Context;

import com.telrotra.android.presentation.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies DeepLinkHelper for dependency injection by pulling a context and a Navigator from their
 * providers and passing both to the constructor.
 */
public final class DeepLinkHelper_Factory implements Factory<DeepLinkHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Navigator> navigatorProvider;

  public DeepLinkHelper_Factory(
      Provider<Context> contextProvider, Provider<Navigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public DeepLinkHelper get() {
    // Each call reads both providers and builds a new helper. The static create method only wraps
    // the providers, and nothing is built until get is called.
    return new DeepLinkHelper(contextProvider.get(), navigatorProvider.get());
  }

  public static Factory<DeepLinkHelper> create(
      Provider<Context> contextProvider, Provider<Navigator> navigatorProvider) {
    return new DeepLinkHelper_Factory(contextProvider, navigatorProvider);
  }
}
