/*
 * Supplies AddPromoCodePresenter instances to Dagger. get builds a new presenter from the current
 * values of the two providers on each call, while newAddPromoCodePresenter builds one from values
 * already in hand. Any @PerActivity scoping is applied by the component around this factory, not
 * inside it.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.domain.interactor.payment.AddPromoCode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPromoCodePresenter_Factory implements Factory<AddPromoCodePresenter> {
  private final Provider<AddPromoCode> addPromoCodeUseCaseProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AddPromoCodePresenter_Factory(Provider<AddPromoCode> addPromoCodeUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.addPromoCodeUseCaseProvider = addPromoCodeUseCaseProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public AddPromoCodePresenter get() {
    // No caching here: each call to get makes a new presenter and asks both providers again.
    return new AddPromoCodePresenter(addPromoCodeUseCaseProvider.get(), analyticsHelperProvider.get());
  }

  public static Factory<AddPromoCodePresenter> create(
      Provider<AddPromoCode> addPromoCodeUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new AddPromoCodePresenter_Factory(addPromoCodeUseCaseProvider, analyticsHelperProvider);
  }

  /**
   * Used when the dependencies are already resolved and no providers are needed.
   */
  public static AddPromoCodePresenter newAddPromoCodePresenter(AddPromoCode addPromoCodeUseCase,
      AnalyticsHelper analyticsHelper) {
    return new AddPromoCodePresenter(addPromoCodeUseCase, analyticsHelper);
  }
}
