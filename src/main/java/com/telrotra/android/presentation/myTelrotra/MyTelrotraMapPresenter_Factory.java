/*
 * Builds MyTelrotraMapPresenter from two providers. get resolves both providers on each call and
 * constructs a new presenter, passing BeepMyTelrotra before GetVehicleRoute to match the presenter
 * constructor.
 */
package com.telrotra.android.presentation.myTelrotra;

import com.telrotra.android.domain.interactor.moto.GetVehicleRoute;
import com.telrotra.android.domain.interactor.moto.myTelrotra.BeepMyTelrotra;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory for MyTelrotraMapPresenter. It holds one provider per constructor dependency.
 */
public final class MyTelrotraMapPresenter_Factory implements Factory<MyTelrotraMapPresenter> {
  private final Provider<BeepMyTelrotra> beepMyTelrotraUseCaseProvider;

  private final Provider<GetVehicleRoute> getVehicleRouteUseCaseProvider;

  public MyTelrotraMapPresenter_Factory(
      Provider<BeepMyTelrotra> beepMyTelrotraUseCaseProvider,
      Provider<GetVehicleRoute> getVehicleRouteUseCaseProvider) {
    this.beepMyTelrotraUseCaseProvider = beepMyTelrotraUseCaseProvider;
    this.getVehicleRouteUseCaseProvider = getVehicleRouteUseCaseProvider;
  }

  @Override
  public MyTelrotraMapPresenter get() {
    return new MyTelrotraMapPresenter(
        beepMyTelrotraUseCaseProvider.get(), getVehicleRouteUseCaseProvider.get());
  }

  /**
   * Static entry point that returns a new factory typed as Factory, for callers that hold only
   * providers.
   */
  public static Factory<MyTelrotraMapPresenter> create(
      Provider<BeepMyTelrotra> beepMyTelrotraUseCaseProvider,
      Provider<GetVehicleRoute> getVehicleRouteUseCaseProvider) {
    return new MyTelrotraMapPresenter_Factory(
        beepMyTelrotraUseCaseProvider, getVehicleRouteUseCaseProvider);
  }

  /**
   * Builds a presenter directly from resolved dependencies without the providers. The presenter
   * constructor is package-private, so outside code reaches it through this same-package method.
   */
  public static MyTelrotraMapPresenter newMyTelrotraMapPresenter(
      BeepMyTelrotra beepMyTelrotraUseCase, GetVehicleRoute getVehicleRouteUseCase) {
    return new MyTelrotraMapPresenter(beepMyTelrotraUseCase, getVehicleRouteUseCase);
  }
}
