/*
 * Dagger Factory whose get() builds a new GooglePayHelper from the current Context provider value
 * on every call; create wraps a provider in a new factory.
 */
package com.telrotra.android.common.helpers.googlePay;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePayHelper_Factory implements Factory<GooglePayHelper> {
  private final Provider<Context> contextProvider;

  public GooglePayHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GooglePayHelper get() {
    return new GooglePayHelper(contextProvider.get());
  }

  public static Factory<GooglePayHelper> create(Provider<Context> contextProvider) {
    return new GooglePayHelper_Factory(contextProvider);
  }
}
