/*
 * Builds CreatePresenter instances for Dagger by taking one value from each of seven providers and
 * passing them, in a fixed order, to the presenter's constructor. The factory keeps only the
 * providers, so every get call asks each provider again; whether that yields a new or a shared
 * object depends on the provider. The static create method wraps a set of providers in a new
 * factory, while newCreatePresenter skips providers and builds a presenter from values already
 * resolved.
 */
package com.telrotra.android.presentation.registration;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.user.CreateUser;
import com.telrotra.android.domain.interactor.user.LoginUser;
import com.telrotra.android.domain.interactor.user.LoginUserWithFirebaseAuth;
import com.telrotra.android.domain.interactor.user.ResendPhoneNumber;
import com.telrotra.android.domain.interactor.user.VerifyPhoneNumber;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, whose get method is what the injector calls to obtain a
 * CreatePresenter.
 */
public final class CreatePresenter_Factory implements Factory<CreatePresenter> {
  /**
   * The seven provider fields are set once in the constructor and are final; their order matches
   * the presenter constructor's parameter order.
   */
  private final Provider<CreateUser> createUserUseCaseProvider;

  private final Provider<LoginUser> loginUserUseCaseProvider;

  private final Provider<VerifyPhoneNumber> verifyPhoneNumberUseCaseProvider;

  private final Provider<ResendPhoneNumber> resendPhoneNumberProvider;

  private final Provider<LoginUserWithFirebaseAuth> loginUserWithFirebaseAuthProvider;

  private final Provider<UserPreferencesHelper> preferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public CreatePresenter_Factory(
      Provider<CreateUser> createUserUseCaseProvider,
      Provider<LoginUser> loginUserUseCaseProvider,
      Provider<VerifyPhoneNumber> verifyPhoneNumberUseCaseProvider,
      Provider<ResendPhoneNumber> resendPhoneNumberProvider,
      Provider<LoginUserWithFirebaseAuth> loginUserWithFirebaseAuthProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.createUserUseCaseProvider = createUserUseCaseProvider;
    this.loginUserUseCaseProvider = loginUserUseCaseProvider;
    this.verifyPhoneNumberUseCaseProvider = verifyPhoneNumberUseCaseProvider;
    this.resendPhoneNumberProvider = resendPhoneNumberProvider;
    this.loginUserWithFirebaseAuthProvider = loginUserWithFirebaseAuthProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CreatePresenter get() {
    // Each call resolves all seven providers in argument order and builds a fresh presenter; if a
    // provider throws, construction stops before any presenter exists.
    return new CreatePresenter(
        createUserUseCaseProvider.get(),
        loginUserUseCaseProvider.get(),
        verifyPhoneNumberUseCaseProvider.get(),
        resendPhoneNumberProvider.get(),
        loginUserWithFirebaseAuthProvider.get(),
        preferencesHelperProvider.get(),
        analyticsHelperProvider.get());
  }

  /**
   * Returns a new factory on every call rather than a shared instance.
   */
  public static Factory<CreatePresenter> create(
      Provider<CreateUser> createUserUseCaseProvider,
      Provider<LoginUser> loginUserUseCaseProvider,
      Provider<VerifyPhoneNumber> verifyPhoneNumberUseCaseProvider,
      Provider<ResendPhoneNumber> resendPhoneNumberProvider,
      Provider<LoginUserWithFirebaseAuth> loginUserWithFirebaseAuthProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new CreatePresenter_Factory(
        createUserUseCaseProvider,
        loginUserUseCaseProvider,
        verifyPhoneNumberUseCaseProvider,
        resendPhoneNumberProvider,
        loginUserWithFirebaseAuthProvider,
        preferencesHelperProvider,
        analyticsHelperProvider);
  }

  /**
   * Builds a presenter directly from already-resolved dependencies, using the same argument order
   * as get.
   */
  public static CreatePresenter newCreatePresenter(
      CreateUser createUserUseCase,
      LoginUser loginUserUseCase,
      VerifyPhoneNumber verifyPhoneNumberUseCase,
      ResendPhoneNumber resendPhoneNumber,
      LoginUserWithFirebaseAuth loginUserWithFirebaseAuth,
      UserPreferencesHelper preferencesHelper,
      AnalyticsHelper analyticsHelper) {
    return new CreatePresenter(
        createUserUseCase,
        loginUserUseCase,
        verifyPhoneNumberUseCase,
        resendPhoneNumber,
        loginUserWithFirebaseAuth,
        preferencesHelper,
        analyticsHelper);
  }
}
