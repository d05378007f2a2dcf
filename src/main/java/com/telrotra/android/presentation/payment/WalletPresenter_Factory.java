/*
 * Dagger factory that builds WalletPresenter from providers of its two use cases. get() asks each
 * provider for an instance on every call and passes both to the package-private constructor.
 * create only wraps the providers, while newWalletPresenter builds straight from instances that
 * are already made.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.domain.interactor.payment.GetPackages;
import com.telrotra.android.domain.interactor.user.UpdateUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletPresenter_Factory implements Factory<WalletPresenter> {
  private final Provider<GetPackages> getPackagesUseCaseProvider;

  private final Provider<UpdateUser> updateUserUseCaseProvider;

  public WalletPresenter_Factory(
      Provider<GetPackages> getPackagesUseCaseProvider,
      Provider<UpdateUser> updateUserUseCaseProvider) {
    this.getPackagesUseCaseProvider = getPackagesUseCaseProvider;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
  }

  @Override
  public WalletPresenter get() {
    // Providers are read in constructor order: the packages use case first, then the update-user
    // use case.
    return new WalletPresenter(
        getPackagesUseCaseProvider.get(), updateUserUseCaseProvider.get());
  }

  public static Factory<WalletPresenter> create(
      Provider<GetPackages> getPackagesUseCaseProvider,
      Provider<UpdateUser> updateUserUseCaseProvider) {
    return new WalletPresenter_Factory(getPackagesUseCaseProvider, updateUserUseCaseProvider);
  }

  public static WalletPresenter newWalletPresenter(GetPackages getPackagesUseCase,
      UpdateUser updateUserUseCase) {
    return new WalletPresenter(getPackagesUseCase, updateUserUseCase);
  }
}
