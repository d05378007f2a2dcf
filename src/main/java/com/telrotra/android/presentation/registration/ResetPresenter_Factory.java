/*
 * Builds ResetPresenter instances for Dagger. get pulls a ResetPassword from its provider on each
 * call and constructs a new presenter, while newResetPresenter builds one from an instance already
 * at hand. create only wraps the provider in a factory.
 */
package com.telrotra.android.presentation.registration;

import com.telrotra.android.domain.interactor.user.ResetPassword;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPresenter_Factory implements Factory<ResetPresenter> {
  private final Provider<ResetPassword> resetPasswordUseCaseProvider;

  public ResetPresenter_Factory(Provider<ResetPassword> resetPasswordUseCaseProvider) {
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
  }

  @Override
  public ResetPresenter get() {
    return new ResetPresenter(resetPasswordUseCaseProvider.get());
  }

  public static Factory<ResetPresenter> create(
      Provider<ResetPassword> resetPasswordUseCaseProvider) {
    return new ResetPresenter_Factory(resetPasswordUseCaseProvider);
  }

  public static ResetPresenter newResetPresenter(ResetPassword resetPasswordUseCase) {
    return new ResetPresenter(resetPasswordUseCase);
  }
}
