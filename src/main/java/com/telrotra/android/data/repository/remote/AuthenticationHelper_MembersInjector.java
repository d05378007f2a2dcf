/*
 * Fills the two package-private injected fields of an AuthenticationHelper from Dagger providers.
 * injectMembers asks each provider for a value on every call and assigns apiService first, then
 * preferencesHelper. The static inject methods set one field on its own.
 */
package com.telrotra.android.data.repository.remote;

import com.telrotra.android.data.repository.local.UserPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticationHelper_MembersInjector implements MembersInjector<AuthenticationHelper> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<UserPreferencesHelper> preferencesHelperProvider;

  public AuthenticationHelper_MembersInjector(
      Provider<APIService> apiServiceProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<AuthenticationHelper> create(
      Provider<APIService> apiServiceProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider) {
    return new AuthenticationHelper_MembersInjector(apiServiceProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(AuthenticationHelper instance) {
    // Providers are queried on every call, so whether the same instance comes back each time
    // depends on the binding's scope, not on this class.
    injectApiService(instance, apiServiceProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectApiService(AuthenticationHelper instance, APIService apiService) {
    instance.apiService = apiService;
  }

  public static void injectPreferencesHelper(
      AuthenticationHelper instance, UserPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
