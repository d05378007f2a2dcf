/*
 * Builds VerifyPhonePresenter for Dagger from three providers, one per use case. get() asks each
 * provider for an instance on every call and passes them in constructor order. create wraps the
 * providers into a factory, and newVerifyPhonePresenter builds a presenter directly from ready
 * instances without using providers.
 */
package com.telrotra.android.presentation.settings;

import com.telrotra.android.domain.interactor.user.ResendPhoneCode;
import com.telrotra.android.domain.interactor.user.ResendPhoneNumber;
import com.telrotra.android.domain.interactor.user.VerifyPhone;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPhonePresenter_Factory implements Factory<VerifyPhonePresenter> {
  private final Provider<VerifyPhone> verifyCodeUseCaseProvider;

  private final Provider<ResendPhoneCode> resendPhoneCodeProvider;

  private final Provider<ResendPhoneNumber> resendPhoneNumberUseCaseProvider;

  public VerifyPhonePresenter_Factory(
      Provider<VerifyPhone> verifyCodeUseCaseProvider,
      Provider<ResendPhoneCode> resendPhoneCodeProvider,
      Provider<ResendPhoneNumber> resendPhoneNumberUseCaseProvider) {
    this.verifyCodeUseCaseProvider = verifyCodeUseCaseProvider;
    this.resendPhoneCodeProvider = resendPhoneCodeProvider;
    this.resendPhoneNumberUseCaseProvider = resendPhoneNumberUseCaseProvider;
  }

  @Override
  public VerifyPhonePresenter get() {
    // Each call pulls from the providers again, so whether use case instances are shared depends
    // on how those providers are scoped.
    return new VerifyPhonePresenter(verifyCodeUseCaseProvider.get(), resendPhoneCodeProvider.get(), resendPhoneNumberUseCaseProvider.get());
  }

  public static Factory<VerifyPhonePresenter> create(
      Provider<VerifyPhone> verifyCodeUseCaseProvider,
      Provider<ResendPhoneCode> resendPhoneCodeProvider,
      Provider<ResendPhoneNumber> resendPhoneNumberUseCaseProvider) {
    return new VerifyPhonePresenter_Factory(verifyCodeUseCaseProvider, resendPhoneCodeProvider, resendPhoneNumberUseCaseProvider);
  }

  /**
   * Bypasses the providers entirely; the arguments map one-to-one onto the presenter's
   * constructor.
   */
  public static VerifyPhonePresenter newVerifyPhonePresenter(VerifyPhone verifyCodeUseCase,
      ResendPhoneCode resendPhoneCodeUseCase, ResendPhoneNumber resendPhoneNumberUseCase) {
    return new VerifyPhonePresenter(verifyCodeUseCase, resendPhoneCodeUseCase, resendPhoneNumberUseCase);
  }
}
