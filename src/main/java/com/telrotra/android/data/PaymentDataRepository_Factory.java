/*
 * Dagger Factory that builds PaymentDataRepository from two Providers, one for APIService and one
 * for PreferencesHelper. Each get() call asks both providers for a value and creates a new
 * repository, so keeping a single instance is left to whatever scoping wraps this factory.
 */
package com.telrotra.android.data;

import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.remote.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentDataRepository_Factory implements Factory<PaymentDataRepository> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public PaymentDataRepository_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Providers are read only here, at construction time, and not when the factory is created, so
   * their values are resolved lazily.
   */
  @Override
  public PaymentDataRepository get() {
    return new PaymentDataRepository(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  /**
   * Static entry point the component uses; it only stores the providers and builds nothing yet.
   */
  public static Factory<PaymentDataRepository> create(
      Provider<APIService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new PaymentDataRepository_Factory(apiServiceProvider, preferencesHelperProvider);
  }
}
