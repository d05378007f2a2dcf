/*
 * Sets OkHttpLoggingInterceptor's preferencesHelper from a provider. The interceptor calls the
 * application component's inject(this) at the start of intercept, so the field is set before
 * mask() reads the stored tokens while logging.
 */
package com.telrotra.android.common.logging;

import com.telrotra.android.data.repository.local.UserPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector for OkHttpLoggingInterceptor's package-private preferencesHelper field.
 */
public final class OkHttpLoggingInterceptor_MembersInjector
    implements MembersInjector<OkHttpLoggingInterceptor> {
  private final Provider<UserPreferencesHelper> preferencesHelperProvider;

  public OkHttpLoggingInterceptor_MembersInjector(
      Provider<UserPreferencesHelper> preferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<OkHttpLoggingInterceptor> create(
      Provider<UserPreferencesHelper> preferencesHelperProvider) {
    return new OkHttpLoggingInterceptor_MembersInjector(preferencesHelperProvider);
  }

  @Override
  public void injectMembers(OkHttpLoggingInterceptor instance) {
    // The provider is queried on every injection, and OkHttpLoggingInterceptor injects itself on
    // every intercept.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Static, so a component can assign an already resolved helper without building this injector;
   * the package-private field is what lets this class write it directly.
   */
  public static void injectPreferencesHelper(
      OkHttpLoggingInterceptor instance, UserPreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
