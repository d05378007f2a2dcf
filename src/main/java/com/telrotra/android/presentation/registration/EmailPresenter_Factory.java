/*
 * Supplies EmailPresenter instances to Dagger by resolving a CheckUser provider and a
 * UserPreferencesHelper provider on each get call and passing the results to the presenter's
 * package-private constructor. The create method wraps the given providers in a new factory, and
 * newEmailPresenter builds the presenter from values already resolved.
 */
package com.telrotra.android.presentation.registration;

import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.user.CheckUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailPresenter_Factory implements Factory<EmailPresenter> {
  private final Provider<CheckUser> checkUserUseCaseProvider;

  private final Provider<UserPreferencesHelper> preferencesHelperProvider;

  public EmailPresenter_Factory(
      Provider<CheckUser> checkUserUseCaseProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider) {
    this.checkUserUseCaseProvider = checkUserUseCaseProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Each call asks both providers again and returns a new presenter.
   */
  @Override
  public EmailPresenter get() {
    return new EmailPresenter(
        checkUserUseCaseProvider.get(),
        preferencesHelperProvider.get());
  }

  public static Factory<EmailPresenter> create(
      Provider<CheckUser> checkUserUseCaseProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider) {
    return new EmailPresenter_Factory(checkUserUseCaseProvider, preferencesHelperProvider);
  }

  public static EmailPresenter newEmailPresenter(
      CheckUser checkUserUseCase,
      UserPreferencesHelper preferencesHelper) {
    return new EmailPresenter(checkUserUseCase, preferencesHelper);
  }
}
