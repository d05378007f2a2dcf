/*
 * Builds SubscribePresenter instances from four providers, one for each use case the presenter
 * needs. Each get call asks every provider for a value and passes the four values to the presenter
 * constructor in a fixed order. Whether the use cases are shared or fresh therefore depends on the
 * providers. create is a static shortcut to the constructor.
 */
package com.telrotra.android.presentation.subscription;

import com.telrotra.android.domain.interactor.payment.BuyProductUseCase;
import com.telrotra.android.domain.interactor.payment.GetSubscriptions;
import com.telrotra.android.domain.interactor.payment.SetPrimaryPaymentType;
import com.telrotra.android.domain.interactor.user.UserDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribePresenter_Factory implements Factory<SubscribePresenter> {
  private final Provider<GetSubscriptions> getSubscriptionsUseCaseProvider;

  private final Provider<BuyProductUseCase> buyProductUseCaseProvider;

  private final Provider<SetPrimaryPaymentType> setPrimaryPaymentTypeUseCaseProvider;

  private final Provider<UserDetails> userDetailsUseCaseProvider;

  public SubscribePresenter_Factory(
      Provider<GetSubscriptions> getSubscriptionsUseCaseProvider,
      Provider<BuyProductUseCase> buyProductUseCaseProvider,
      Provider<SetPrimaryPaymentType> setPrimaryPaymentTypeUseCaseProvider,
      Provider<UserDetails> userDetailsUseCaseProvider) {
    this.getSubscriptionsUseCaseProvider = getSubscriptionsUseCaseProvider;
    this.buyProductUseCaseProvider = buyProductUseCaseProvider;
    this.setPrimaryPaymentTypeUseCaseProvider = setPrimaryPaymentTypeUseCaseProvider;
    this.userDetailsUseCaseProvider = userDetailsUseCaseProvider;
  }

  @Override
  public SubscribePresenter get() {
    // Argument order must match the SubscribePresenter constructor: subscriptions, buy product,
    // set primary payment type, then user details.
    return new SubscribePresenter(getSubscriptionsUseCaseProvider.get(), buyProductUseCaseProvider.get(), setPrimaryPaymentTypeUseCaseProvider.get(), userDetailsUseCaseProvider.get());
  }

  /**
   * Returns a new factory on each call. It only stores the providers and does not call them, so no
   * use case is built until get runs.
   */
  public static Factory<SubscribePresenter> create(
      Provider<GetSubscriptions> getSubscriptionsUseCaseProvider,
      Provider<BuyProductUseCase> buyProductUseCaseProvider,
      Provider<SetPrimaryPaymentType> setPrimaryPaymentTypeUseCaseProvider,
      Provider<UserDetails> userDetailsUseCaseProvider) {
    return new SubscribePresenter_Factory(getSubscriptionsUseCaseProvider, buyProductUseCaseProvider, setPrimaryPaymentTypeUseCaseProvider, userDetailsUseCaseProvider);
  }
}
