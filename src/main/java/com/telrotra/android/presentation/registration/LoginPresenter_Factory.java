/*
 * Supplies LoginPresenter instances to Dagger from a LoginUser provider and a
 * UserPreferencesHelper provider. It asks both providers on every get call and builds a new
 * presenter each time. The create method returns a new factory for the given providers, and
 * newLoginPresenter builds the presenter from values already resolved.
 */
package com.telrotra.android.presentation.registration;

import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.user.LoginUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginUser> loginUserProvider;

  private final Provider<UserPreferencesHelper> preferencesHelperProvider;

  public LoginPresenter_Factory(
      Provider<LoginUser> loginUserProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider) {
    this.loginUserProvider = loginUserProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public LoginPresenter get() {
    // The argument order must match the constructor: the use case first, then the preferences
    // helper.
    return new LoginPresenter(loginUserProvider.get(), preferencesHelperProvider.get());
  }

  public static Factory<LoginPresenter> create(
      Provider<LoginUser> loginUserProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider) {
    return new LoginPresenter_Factory(loginUserProvider, preferencesHelperProvider);
  }

  public static LoginPresenter newLoginPresenter(
      LoginUser loginUserUseCase,
      UserPreferencesHelper preferencesHelper) {
    return new LoginPresenter(loginUserUseCase, preferencesHelper);
  }
}
