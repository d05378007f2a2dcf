/*
 * Builds MyTelrotraPresenter from providers for the pairing use case, the analytics helper and the
 * user preferences helper. get resolves all three on every call and constructs a new presenter.
 * create wraps the providers in a new factory, and newMyTelrotraPresenter skips the providers
 * entirely.
 */
package com.telrotra.android.presentation.myTelrotra;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.moto.myTelrotra.PairMyTelrotra;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory for MyTelrotraPresenter. The three providers are kept in the same order as the
 * presenter constructor's parameters.
 */
public final class MyTelrotraPresenter_Factory implements Factory<MyTelrotraPresenter> {
  private final Provider<PairMyTelrotra> pairMyTelrotraUseCaseProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created until get runs.
   */
  public MyTelrotraPresenter_Factory(
      Provider<PairMyTelrotra> pairMyTelrotraUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    this.pairMyTelrotraUseCaseProvider = pairMyTelrotraUseCaseProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
  }

  @Override
  public MyTelrotraPresenter get() {
    return new MyTelrotraPresenter(
        pairMyTelrotraUseCaseProvider.get(),
        analyticsHelperProvider.get(),
        userPreferencesHelperProvider.get());
  }

  public static Factory<MyTelrotraPresenter> create(
      Provider<PairMyTelrotra> pairMyTelrotraUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    return new MyTelrotraPresenter_Factory(
        pairMyTelrotraUseCaseProvider, analyticsHelperProvider, userPreferencesHelperProvider);
  }

  /**
   * Takes already resolved dependencies; this is how same-package code reaches the package-private
   * presenter constructor.
   */
  public static MyTelrotraPresenter newMyTelrotraPresenter(
      PairMyTelrotra pairMyTelrotraUseCase,
      AnalyticsHelper analyticsHelper,
      UserPreferencesHelper userPreferencesHelper) {
    return new MyTelrotraPresenter(pairMyTelrotraUseCase, analyticsHelper, userPreferencesHelper);
  }
}
