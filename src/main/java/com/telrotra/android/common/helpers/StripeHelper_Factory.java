/*
 * Dagger Factory for StripeHelper. get pulls a context from the provider and calls
 * newStripeHelper, which builds a new helper through the package-private constructor each time.
 */
package com.telrotra.android.common.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StripeHelper_Factory implements Factory<StripeHelper> {
  private final Provider<Context> contextProvider;

  public StripeHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StripeHelper get() {
    return newStripeHelper(contextProvider.get());
  }

  public static Factory<StripeHelper> create(Provider<Context> contextProvider) {
    return new StripeHelper_Factory(contextProvider);
  }

  public static StripeHelper newStripeHelper(Context context) {
    return new StripeHelper(context);
  }
}
