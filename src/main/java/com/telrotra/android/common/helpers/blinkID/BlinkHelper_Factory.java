/*
 * Builds BlinkHelper instances for dependency injection by passing the context from a provider to
 * the package-private constructor, which callers outside the package cannot reach.
 */
package com.telrotra.android.common.helpers.blinkID;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlinkHelper_Factory implements Factory<BlinkHelper> {
  private final Provider<Context> contextProvider;

  public BlinkHelper_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public BlinkHelper get() {  
    // Reads the provider on each call, so every call yields a new helper.
    return new BlinkHelper(contextProvider.get());
  }

  public static Factory<BlinkHelper> create(Provider<Context> contextProvider) {  
    return new BlinkHelper_Factory(contextProvider);
  }

  /** Proxies {@link BlinkHelper#BlinkHelper(Context)}. */
  public static BlinkHelper newBlinkHelper(Context context) {  
    return new BlinkHelper(context);
  }
}
