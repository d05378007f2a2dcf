/*
 * Builds UnsubscribePresenter instances for injection. Each get() call pulls a CancelSubscription
 * and a UserDetails from their providers, so each presenter receives whatever instances those
 * providers hand out at that moment.
 */
package com.telrotra.android.presentation.settings.services;

import com.telrotra.android.domain.interactor.user.CancelSubscription;
import com.telrotra.android.domain.interactor.user.UserDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnsubscribePresenter_Factory implements Factory<UnsubscribePresenter> {
  private final Provider<CancelSubscription> cancelSubscriptionUseCaseProvider;

  private final Provider<UserDetails> userDetailsUseCaseProvider;

  public UnsubscribePresenter_Factory(
      Provider<CancelSubscription> cancelSubscriptionUseCaseProvider,
      Provider<UserDetails> userDetailsUseCaseProvider) {
    this.cancelSubscriptionUseCaseProvider = cancelSubscriptionUseCaseProvider;
    this.userDetailsUseCaseProvider = userDetailsUseCaseProvider;
  }

  @Override
  public UnsubscribePresenter get() {
    // The providers are resolved at call time rather than in the constructor, so the scoping of
    // each use case stays with its provider.
    return new UnsubscribePresenter(
        cancelSubscriptionUseCaseProvider.get(), userDetailsUseCaseProvider.get());
  }

  /**
   * This static entry point is the same as calling the constructor with the same two providers.
   */
  public static Factory<UnsubscribePresenter> create(
      Provider<CancelSubscription> cancelSubscriptionUseCaseProvider,
      Provider<UserDetails> userDetailsUseCaseProvider) {
    return new UnsubscribePresenter_Factory(
        cancelSubscriptionUseCaseProvider, userDetailsUseCaseProvider);
  }
}
