/*
 * Dagger Factory that creates a new UserDataRepository from the APIService provider each time
 * get() is called. The static create method only stores the provider.
 */
package com.telrotra.android.data;

import com.telrotra.android.data.repository.remote.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataRepository_Factory implements Factory<UserDataRepository> {
  private final Provider<APIService> apiServiceProvider;

  public UserDataRepository_Factory(Provider<APIService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Reads the provider on each call, so a single instance depends on the scoping around this
   * factory.
   */
  @Override
  public UserDataRepository get() {
    return new UserDataRepository(apiServiceProvider.get());
  }

  public static Factory<UserDataRepository> create(Provider<APIService> apiServiceProvider) {
    return new UserDataRepository_Factory(apiServiceProvider);
  }
}
