/*
 * Dagger Factory that builds a LottieHelper from a context provider and a PreferencesHelper
 * provider. create wraps the two providers, and each get call asks both for a value and constructs
 * a new helper.
 */
package com.telrotra.android.common.helpers;

import android.content.Context;

import com.telrotra.android.data.repository.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LottieHelper_Factory implements Factory<LottieHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LottieHelper_Factory(
      Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public LottieHelper get() {
    // Nothing is cached here, so each get returns a distinct instance.
    return new LottieHelper(contextProvider.get(), preferencesHelperProvider.get());
  }

  public static Factory<LottieHelper> create(
      Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LottieHelper_Factory(contextProvider, preferencesHelperProvider);
  }
}
