/*
 * Builds MotoDataRepository instances from Providers of APIService and PreferencesHelper. Each
 * get() pulls both dependencies and constructs a new repository, keeping no instance of its own,
 * and the static create method only wraps the constructor.
 */
package com.telrotra.android.data;

import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.remote.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MotoDataRepository_Factory implements Factory<MotoDataRepository> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public MotoDataRepository_Factory(Provider<APIService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Returns a new repository on every call; a single shared instance depends on how this factory
   * is used.
   */
  @Override
  public MotoDataRepository get() {
    return new MotoDataRepository(apiServiceProvider.get(), preferencesHelperProvider.get());
  }

  public static Factory<MotoDataRepository> create(Provider<APIService> apiServiceProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new MotoDataRepository_Factory(apiServiceProvider, preferencesHelperProvider);
  }
}
