/*
 * Dagger factory that builds MainPresenter from eleven providers, one per constructor argument.
 * get() asks every provider for a value at the moment of the call, so a scoped provider gives its
 * shared instance and an unscoped one gives a fresh one. create wraps providers in a factory, and
 * newMainPresenter builds a presenter directly from ready instances.
 */
package com.telrotra.android.presentation.main;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.SortLanguageUseCase;
import com.telrotra.android.domain.interactor.payment.BuyProductUseCase;
import com.telrotra.android.domain.interactor.payment.PayPauseTimeSkip;
import com.telrotra.android.domain.interactor.payment.SetPrimaryPaymentType;
import com.telrotra.android.domain.interactor.user.GetConfig;
import com.telrotra.android.domain.interactor.user.GetLottieFiles;
import com.telrotra.android.domain.interactor.user.UpdateUser;
import com.telrotra.android.domain.interactor.user.UserDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Each provider is kept unresolved until get() runs, so building the factory does not build any
   * dependency.
   */
  private final Provider<UserDetails> userDetailsUseCaseProvider;

  private final Provider<UpdateUser> updateUserUseCaseProvider;

  private final Provider<GetLottieFiles> getLottieFilesUseCaseProvider;

  private final Provider<GetConfig> getConfigUseCaseProvider;

  private final Provider<BuyProductUseCase> buyProductUseCaseProvider;

  private final Provider<SetPrimaryPaymentType> setPrimaryPaymentTypeUseCaseProvider;

  private final Provider<PayPauseTimeSkip> payPauseTimeSkipProvider;

  private final Provider<SortLanguageUseCase> sortLanguageUseCaseProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * Providers are stored in the same order as MainPresenter's constructor parameters; the
   * arguments are matched by position only.
   */
  public MainPresenter_Factory(
      Provider<UserDetails> userDetailsUseCaseProvider,
      Provider<UpdateUser> updateUserUseCaseProvider,
      Provider<GetLottieFiles> getLottieFilesUseCaseProvider,
      Provider<GetConfig> getConfigUseCaseProvider,
      Provider<BuyProductUseCase> buyProductUseCaseProvider,
      Provider<SetPrimaryPaymentType> setPrimaryPaymentTypeUseCaseProvider,
      Provider<PayPauseTimeSkip> payPauseTimeSkipProvider,
      Provider<SortLanguageUseCase> sortLanguageUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.userDetailsUseCaseProvider = userDetailsUseCaseProvider;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.getLottieFilesUseCaseProvider = getLottieFilesUseCaseProvider;
    this.getConfigUseCaseProvider = getConfigUseCaseProvider;
    this.buyProductUseCaseProvider = buyProductUseCaseProvider;
    this.setPrimaryPaymentTypeUseCaseProvider = setPrimaryPaymentTypeUseCaseProvider;
    this.payPauseTimeSkipProvider = payPauseTimeSkipProvider;
    this.sortLanguageUseCaseProvider = sortLanguageUseCaseProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Builds a new presenter on every call. Whether the same presenter is reused is decided by the
   * per-activity scope on MainPresenter, not by this method.
   */
  @Override
  public MainPresenter get() {
    return new MainPresenter(
        userDetailsUseCaseProvider.get(),
        updateUserUseCaseProvider.get(),
        getLottieFilesUseCaseProvider.get(),
        getConfigUseCaseProvider.get(),
        buyProductUseCaseProvider.get(),
        setPrimaryPaymentTypeUseCaseProvider.get(),
        payPauseTimeSkipProvider.get(),
        sortLanguageUseCaseProvider.get(),
        preferencesHelperProvider.get(),
        userPreferencesHelperProvider.get(),
        analyticsHelperProvider.get());
  }

  /**
   * Static entry point for generated components; it only wraps the providers and resolves none of
   * them.
   */
  public static Factory<MainPresenter> create(
      Provider<UserDetails> userDetailsUseCaseProvider,
      Provider<UpdateUser> updateUserUseCaseProvider,
      Provider<GetLottieFiles> getLottieFilesUseCaseProvider,
      Provider<GetConfig> getConfigUseCaseProvider,
      Provider<BuyProductUseCase> buyProductUseCaseProvider,
      Provider<SetPrimaryPaymentType> setPrimaryPaymentTypeUseCaseProvider,
      Provider<PayPauseTimeSkip> payPauseTimeSkipProvider,
      Provider<SortLanguageUseCase> sortLanguageUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new MainPresenter_Factory(
        userDetailsUseCaseProvider,
        updateUserUseCaseProvider,
        getLottieFilesUseCaseProvider,
        getConfigUseCaseProvider,
        buyProductUseCaseProvider,
        setPrimaryPaymentTypeUseCaseProvider,
        payPauseTimeSkipProvider,
        sortLanguageUseCaseProvider,
        preferencesHelperProvider,
        userPreferencesHelperProvider,
        analyticsHelperProvider);
  }

  /**
   * Builds a presenter straight from instances. The argument order must match the constructor
   * exactly, because two arguments of the same type in the wrong order would still compile.
   */
  public static MainPresenter newMainPresenter(
      UserDetails userDetailsUseCase,
      UpdateUser updateUserUseCase,
      GetLottieFiles getLottieFilesUseCase,
      GetConfig getConfigUseCase,
      BuyProductUseCase buyProductUseCase,
      SetPrimaryPaymentType setPrimaryPaymentTypeUseCase,
      PayPauseTimeSkip payPauseTimeSkip,
      SortLanguageUseCase sortLanguageUseCase,
      PreferencesHelper preferencesHelper,
      UserPreferencesHelper userPreferencesHelper,
      AnalyticsHelper analyticsHelper) {
    return new MainPresenter(
        userDetailsUseCase,
        updateUserUseCase,
        getLottieFilesUseCase,
        getConfigUseCase,
        buyProductUseCase,
        setPrimaryPaymentTypeUseCase,
        payPauseTimeSkip,
        sortLanguageUseCase,
        preferencesHelper,
        userPreferencesHelper,
        analyticsHelper);
  }
}
