/*
 * Builds VerifyPresenter for dependency injection. It keeps one provider per constructor argument
 * and asks each provider again on every get, so this factory does not set the presenter's
 * lifetime.
 */
package com.telrotra.android.presentation.registration;

import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.user.ResendPhoneCode;
import com.telrotra.android.domain.interactor.user.VerifyPhone;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPresenter_Factory implements Factory<VerifyPresenter> {
  private final Provider<VerifyPhone> verifyCodeUseCaseProvider;

  private final Provider<ResendPhoneCode> resendPhoneCodeProvider;

  private final Provider<UserPreferencesHelper> preferencesHelperProvider;

  public VerifyPresenter_Factory(
      Provider<VerifyPhone> verifyCodeUseCaseProvider,
      Provider<ResendPhoneCode> resendPhoneCodeProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider) {
    this.verifyCodeUseCaseProvider = verifyCodeUseCaseProvider;
    this.resendPhoneCodeProvider = resendPhoneCodeProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Each call builds a new presenter from what the three providers return at that moment, passed
   * in the constructor's argument order.
   */
  @Override
  public VerifyPresenter get() {
    return new VerifyPresenter(
        verifyCodeUseCaseProvider.get(),
        resendPhoneCodeProvider.get(),
        preferencesHelperProvider.get());
  }

  /**
   * create wraps providers into a factory. newVerifyPresenter builds a presenter directly from
   * ready instances through the package-private constructor.
   */
  public static Factory<VerifyPresenter> create(
      Provider<VerifyPhone> verifyCodeUseCaseProvider,
      Provider<ResendPhoneCode> resendPhoneCodeProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider) {
    return new VerifyPresenter_Factory(
        verifyCodeUseCaseProvider, resendPhoneCodeProvider, preferencesHelperProvider);
  }

  public static VerifyPresenter newVerifyPresenter(
      VerifyPhone verifyCodeUseCase,
      ResendPhoneCode resendPhoneCodeUseCase,
      UserPreferencesHelper preferencesHelper) {
    return new VerifyPresenter(verifyCodeUseCase, resendPhoneCodeUseCase, preferencesHelper);
  }
}
