/*
 * Dagger factory that builds SummaryPresenter from three providers, one for each purchase use
 * case. get() asks each provider for an instance on every call, so whether use cases are shared
 * depends on how the providers are scoped. create wraps the providers in a new factory, and
 * newSummaryPresenter calls the constructor directly with instances already in hand.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.domain.interactor.payment.BuyPackage;
import com.telrotra.android.domain.interactor.payment.BuyPackageWithAli;
import com.telrotra.android.domain.interactor.payment.BuyPackageWithTinaba;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryPresenter_Factory implements Factory<SummaryPresenter> {
  private final Provider<BuyPackage> buyPackageUseCaseProvider;

  private final Provider<BuyPackageWithTinaba> buyPackageWithTinabaUseCaseProvider;

  private final Provider<BuyPackageWithAli> buyPackageWithAliUseCaseProvider;

  public SummaryPresenter_Factory(
      Provider<BuyPackage> buyPackageUseCaseProvider,
      Provider<BuyPackageWithTinaba> buyPackageWithTinabaUseCaseProvider,
      Provider<BuyPackageWithAli> buyPackageWithAliUseCaseProvider) {
    this.buyPackageUseCaseProvider = buyPackageUseCaseProvider;
    this.buyPackageWithTinabaUseCaseProvider = buyPackageWithTinabaUseCaseProvider;
    this.buyPackageWithAliUseCaseProvider = buyPackageWithAliUseCaseProvider;
  }

  /**
   * This method caches nothing and builds a fresh presenter on each call.
   */
  @Override
  public SummaryPresenter get() {
    return new SummaryPresenter(
        buyPackageUseCaseProvider.get(),
        buyPackageWithTinabaUseCaseProvider.get(),
        buyPackageWithAliUseCaseProvider.get());
  }

  public static Factory<SummaryPresenter> create(
      Provider<BuyPackage> buyPackageUseCaseProvider,
      Provider<BuyPackageWithTinaba> buyPackageWithTinabaUseCaseProvider,
      Provider<BuyPackageWithAli> buyPackageWithAliUseCaseProvider) {
    return new SummaryPresenter_Factory(
        buyPackageUseCaseProvider,
        buyPackageWithTinabaUseCaseProvider,
        buyPackageWithAliUseCaseProvider);
  }

  /**
   * Lets code outside this package construct the presenter, whose constructor is package-private.
   */
  public static SummaryPresenter newSummaryPresenter(
      BuyPackage buyPackageUseCase,
      BuyPackageWithTinaba buyPackageWithTinabaUseCase,
      BuyPackageWithAli buyPackageWithAliUseCase) {
    return new SummaryPresenter(
        buyPackageUseCase, buyPackageWithTinabaUseCase, buyPackageWithAliUseCase);
  }
}
