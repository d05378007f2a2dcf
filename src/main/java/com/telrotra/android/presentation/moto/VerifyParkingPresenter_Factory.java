/*
 * Builds VerifyParkingPresenter instances from three providers. get pulls one value from each
 * provider and constructs a new presenter on every call, so any per-activity reuse has to come
 * from the component that wraps this factory. create gives the same factory statically, and
 * newVerifyParkingPresenter builds a presenter from ready values instead of providers.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.domain.interactor.moto.GetParkingStatus;
import com.telrotra.android.domain.interactor.moto.UploadScooterPhoto;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyParkingPresenter_Factory implements Factory<VerifyParkingPresenter> {
  private final Provider<UploadScooterPhoto> uploadScooterPhotoUseCaseProvider;

  private final Provider<GetParkingStatus> getParkingStatusUseCaseProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Only stores the providers; nothing is fetched until get.
   */
  public VerifyParkingPresenter_Factory(
      Provider<UploadScooterPhoto> uploadScooterPhotoUseCaseProvider,
      Provider<GetParkingStatus> getParkingStatusUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.uploadScooterPhotoUseCaseProvider = uploadScooterPhotoUseCaseProvider;
    this.getParkingStatusUseCaseProvider = getParkingStatusUseCaseProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Provider order matches the presenter constructor: upload use case, status use case,
   * preferences.
   */
  @Override
  public VerifyParkingPresenter get() {
    return new VerifyParkingPresenter(
        uploadScooterPhotoUseCaseProvider.get(),
        getParkingStatusUseCaseProvider.get(),
        preferencesHelperProvider.get());
  }

  public static Factory<VerifyParkingPresenter> create(
      Provider<UploadScooterPhoto> uploadScooterPhotoUseCaseProvider,
      Provider<GetParkingStatus> getParkingStatusUseCaseProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new VerifyParkingPresenter_Factory(uploadScooterPhotoUseCaseProvider, getParkingStatusUseCaseProvider, preferencesHelperProvider);
  }

  /**
   * Passes the arguments straight to the package-private constructor, which this class can reach
   * only because it sits in the same package.
   */
  public static VerifyParkingPresenter newVerifyParkingPresenter(
      UploadScooterPhoto uploadScooterPhotoUseCase, GetParkingStatus getParkingStatusUseCase,
      PreferencesHelper preferencesHelper) {
    return new VerifyParkingPresenter(uploadScooterPhotoUseCase, getParkingStatusUseCase, preferencesHelper);
  }
}
