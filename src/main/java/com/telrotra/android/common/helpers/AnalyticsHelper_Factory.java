/*
 * Dagger factory that builds an AnalyticsHelper from an injected context provider. Each get() call
 * constructs a new instance with a freshly provided context.
 */
package com.telrotra.android.common.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsHelper_Factory implements Factory<AnalyticsHelper> {
  private final Provider<Context> contextProvider;

  public AnalyticsHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsHelper get() {
    return new AnalyticsHelper(contextProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static Factory<AnalyticsHelper> create(Provider<Context> contextProvider) {
    return new AnalyticsHelper_Factory(contextProvider);
  }
}
