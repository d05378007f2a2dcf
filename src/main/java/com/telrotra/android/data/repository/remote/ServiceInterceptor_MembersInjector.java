/*
 * Sets the package-private preferencesHelper field of a ServiceInterceptor from a Dagger provider.
 * injectMembers fetches a value from the provider on each call, while injectPreferencesHelper
 * assigns a given value directly.
 */
package com.telrotra.android.data.repository.remote;

import com.telrotra.android.data.repository.local.UserPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceInterceptor_MembersInjector implements MembersInjector<ServiceInterceptor> {
  private final Provider<UserPreferencesHelper> preferencesHelperProvider;

  public ServiceInterceptor_MembersInjector(
      Provider<UserPreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<ServiceInterceptor> create(
      Provider<UserPreferencesHelper> preferencesHelperProvider) {
    return new ServiceInterceptor_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(ServiceInterceptor instance) {
    // Overwrites any value injected earlier.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(
      ServiceInterceptor instance, UserPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
