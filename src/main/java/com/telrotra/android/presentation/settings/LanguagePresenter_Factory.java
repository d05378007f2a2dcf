/*
 * Creates LanguagePresenter instances for the dependency graph. get builds a new presenter from
 * whatever UpdateUser the provider returns at that moment. create wraps a provider in a factory,
 * and newLanguagePresenter takes the use case directly with no provider.
 */
package com.telrotra.android.presentation.settings;

import com.telrotra.android.domain.interactor.user.UpdateUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguagePresenter_Factory implements Factory<LanguagePresenter> {
  private final Provider<UpdateUser> updateUserUseCaseProvider;

  public LanguagePresenter_Factory(Provider<UpdateUser> updateUserUseCaseProvider) {
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
  }

  @Override
  public LanguagePresenter get() {
    return new LanguagePresenter(updateUserUseCaseProvider.get());
  }

  public static Factory<LanguagePresenter> create(
      Provider<UpdateUser> updateUserUseCaseProvider) {
    return new LanguagePresenter_Factory(updateUserUseCaseProvider);
  }

  /** Proxies {@link LanguagePresenter#LanguagePresenter(UpdateUser)}. */
  public static LanguagePresenter newLanguagePresenter(UpdateUser updateUserUseCase) {
    return new LanguagePresenter(updateUserUseCase);
  }
}
