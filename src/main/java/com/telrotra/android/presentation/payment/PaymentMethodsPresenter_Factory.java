/*
 * Builds PaymentMethodsPresenter instances for Dagger from four providers: the user-details use
 * case, the config use case, the preferences helper and the analytics helper. Each get() call
 * takes a value from every provider and constructs a new presenter. The static methods offer the
 * same wiring without keeping an instance of this factory.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.user.GetConfig;
import com.telrotra.android.domain.interactor.user.UserDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodsPresenter_Factory implements Factory<PaymentMethodsPresenter> {
  /**
   * Each field stores a provider rather than its value, so no dependency is resolved until get()
   * runs.
   */
  private final Provider<UserDetails> userDetailsUseCaseProvider;

  private final Provider<GetConfig> getConfigProvider;

  private final Provider<UserPreferencesHelper> preferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public PaymentMethodsPresenter_Factory(
      Provider<UserDetails> userDetailsUseCaseProvider,
      Provider<GetConfig> getConfigProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.userDetailsUseCaseProvider = userDetailsUseCaseProvider;
    this.getConfigProvider = getConfigProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public PaymentMethodsPresenter get() {
    // Arguments follow the presenter constructor's parameter order. Every provider is asked again
    // on each call, so this method never returns a presenter it built before.
    return new PaymentMethodsPresenter(
        userDetailsUseCaseProvider.get(),
        getConfigProvider.get(),
        preferencesHelperProvider.get(),
        analyticsHelperProvider.get());
  }

  public static Factory<PaymentMethodsPresenter> create(
      Provider<UserDetails> userDetailsUseCaseProvider,
      Provider<GetConfig> getConfigProvider,
      Provider<UserPreferencesHelper> preferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new PaymentMethodsPresenter_Factory(
        userDetailsUseCaseProvider,
        getConfigProvider,
        preferencesHelperProvider,
        analyticsHelperProvider);
  }

  /**
   * Constructs a presenter directly from instances the caller already holds, with no providers
   * involved.
   */
  public static PaymentMethodsPresenter newPaymentMethodsPresenter(UserDetails userDetailsUseCase,
      GetConfig getConfig, UserPreferencesHelper preferencesHelper,
      AnalyticsHelper analyticsHelper) {
    return new PaymentMethodsPresenter(userDetailsUseCase, getConfig, preferencesHelper, analyticsHelper);
  }
}
