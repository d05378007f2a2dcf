/*
 * Creates FreeRidePresenter instances for the dependency graph from providers of its two use
 * cases. get reads both providers on each call and builds a new presenter; any reuse of one
 * presenter comes from the component's scoping, not from this factory. The static helpers offer
 * the same construction from providers or from ready use-case objects.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.domain.interactor.user.GetConfig;
import com.telrotra.android.domain.interactor.user.UserReferralCode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FreeRidePresenter_Factory implements Factory<FreeRidePresenter> {
  private final Provider<UserReferralCode> userReferralCodeProvider;

  private final Provider<GetConfig> getConfigUseCaseProvider;

  public FreeRidePresenter_Factory(Provider<UserReferralCode> userReferralCodeProvider,
      Provider<GetConfig> getConfigUseCaseProvider) {
    this.userReferralCodeProvider = userReferralCodeProvider;
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
  }

  @Override
  public FreeRidePresenter get() {
    // Argument order matches the constructor: the referral-code use case first, then the config
    // use case.
    return new FreeRidePresenter(userReferralCodeProvider.get(), getConfigUseCaseProvider.get());
  }

  public static Factory<FreeRidePresenter> create(
      Provider<UserReferralCode> userReferralCodeProvider,
      Provider<GetConfig> getConfigUseCaseProvider) {
    return new FreeRidePresenter_Factory(userReferralCodeProvider, getConfigUseCaseProvider);
  }

  public static FreeRidePresenter newFreeRidePresenter(UserReferralCode userReferralCodeUseCase,
      GetConfig getConfigUseCase) {
    return new FreeRidePresenter(userReferralCodeUseCase, getConfigUseCase);
  }
}
