/*
 * Builds MyTelrotraScooterPresenter from five providers: the lock and unlock use cases, the
 * address lookup use case, the analytics helper and the user preferences helper. get resolves
 * every provider on each call and constructs a new presenter. create returns a new factory over
 * the given providers, and newMyTelrotraScooterPresenter builds a presenter from resolved
 * instances. The presenter constructor is package-private, so these same-package methods give
 * other packages their way to obtain one.
 */
package com.telrotra.android.presentation.myTelrotra;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.moto.GetLocationAddress;
import com.telrotra.android.domain.interactor.moto.myTelrotra.LockMyTelrotra;
import com.telrotra.android.domain.interactor.moto.myTelrotra.UnlockMyTelrotra;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory for MyTelrotraScooterPresenter. The five providers are stored and passed in the
 * same order as the presenter constructor's parameters.
 */
public final class MyTelrotraScooterPresenter_Factory implements Factory<MyTelrotraScooterPresenter> {
  /**
   * Providers are held unresolved; nothing they supply is created until get runs.
   */
  private final Provider<LockMyTelrotra> lockMyTelrotraUseCaseProvider;

  private final Provider<UnlockMyTelrotra> unlockMyTelrotraUseCaseProvider;

  private final Provider<GetLocationAddress> getLocationAddressUseCaseProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  /**
   * The constructor only stores references, so creating the factory resolves none of the
   * dependencies.
   */
  public MyTelrotraScooterPresenter_Factory(
      Provider<LockMyTelrotra> lockMyTelrotraUseCaseProvider,
      Provider<UnlockMyTelrotra> unlockMyTelrotraUseCaseProvider,
      Provider<GetLocationAddress> getLocationAddressUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    this.lockMyTelrotraUseCaseProvider = lockMyTelrotraUseCaseProvider;
    this.unlockMyTelrotraUseCaseProvider = unlockMyTelrotraUseCaseProvider;
    this.getLocationAddressUseCaseProvider = getLocationAddressUseCaseProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
  }

  @Override
  public MyTelrotraScooterPresenter get() {
    return new MyTelrotraScooterPresenter(
        lockMyTelrotraUseCaseProvider.get(),
        unlockMyTelrotraUseCaseProvider.get(),
        getLocationAddressUseCaseProvider.get(),
        analyticsHelperProvider.get(),
        userPreferencesHelperProvider.get());
  }

  /**
   * Gives the same result as the public constructor, but typed as the Factory interface.
   */
  public static Factory<MyTelrotraScooterPresenter> create(
      Provider<LockMyTelrotra> lockMyTelrotraUseCaseProvider,
      Provider<UnlockMyTelrotra> unlockMyTelrotraUseCaseProvider,
      Provider<GetLocationAddress> getLocationAddressUseCaseProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    return new MyTelrotraScooterPresenter_Factory(
        lockMyTelrotraUseCaseProvider,
        unlockMyTelrotraUseCaseProvider,
        getLocationAddressUseCaseProvider,
        analyticsHelperProvider,
        userPreferencesHelperProvider);
  }

  /**
   * Skips the providers, so the caller controls how each dependency is created and shared.
   */
  public static MyTelrotraScooterPresenter newMyTelrotraScooterPresenter(
      LockMyTelrotra lockMyTelrotraUseCase,
      UnlockMyTelrotra unlockMyTelrotraUseCase,
      GetLocationAddress getLocationAddressUseCase,
      AnalyticsHelper analyticsHelper,
      UserPreferencesHelper userPreferencesHelper) {
    return new MyTelrotraScooterPresenter(
        lockMyTelrotraUseCase,
        unlockMyTelrotraUseCase,
        getLocationAddressUseCase,
        analyticsHelper,
        userPreferencesHelper);
  }
}
