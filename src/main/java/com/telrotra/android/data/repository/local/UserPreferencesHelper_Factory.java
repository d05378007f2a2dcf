/*
 * Builds UserPreferencesHelper instances for Dagger, taking the Context from the injected
 * provider.
 */
package com.telrotra.android.data.repository.local;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreferencesHelper_Factory implements Factory<UserPreferencesHelper> {
  private final Provider<Context> contextProvider;

  public UserPreferencesHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPreferencesHelper get() {
    // Each get() creates a new helper and reads the Context from the provider at that moment.
    return new UserPreferencesHelper(contextProvider.get());
  }

  public static Factory<UserPreferencesHelper> create(Provider<Context> contextProvider) {
    return new UserPreferencesHelper_Factory(contextProvider);
  }
}
