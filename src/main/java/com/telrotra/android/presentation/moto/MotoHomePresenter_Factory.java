/*
 * Builds MotoHomePresenter instances for Dagger from 23 Providers: the moto use cases (vehicle
 * lists, regions, ride start, sync, stop and pause, points, reports, photos, reservations,
 * ringing, routes, acceleration mode, terms, info screens, GeoJSON, Lottie files, user update)
 * plus notification, analytics and two preference helpers. create() stores the providers in a
 * factory whose get() asks every provider for a value and passes them to the presenter constructor
 * in a fixed order. newMotoHomePresenter() takes already-resolved values and calls that same
 * constructor directly, without providers.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.NotificationHelper;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.moto.AddPointsToRide;
import com.telrotra.android.domain.interactor.moto.AddPointsWithSync;
import com.telrotra.android.domain.interactor.moto.AvailableMotoList;
import com.telrotra.android.domain.interactor.moto.AvailableRegions;
import com.telrotra.android.domain.interactor.moto.ChangeAccelerationModeUseCase;
import com.telrotra.android.domain.interactor.moto.GetGeoJson;
import com.telrotra.android.domain.interactor.moto.GetInfoScreens;
import com.telrotra.android.domain.interactor.moto.GetTerms;
import com.telrotra.android.domain.interactor.moto.GetVehicleRoute;
import com.telrotra.android.domain.interactor.moto.PauseOrResumeTrip;
import com.telrotra.android.domain.interactor.moto.ReportScooter;
import com.telrotra.android.domain.interactor.moto.ReserveVehicle;
import com.telrotra.android.domain.interactor.moto.RingVehicle;
import com.telrotra.android.domain.interactor.moto.StartRide;
import com.telrotra.android.domain.interactor.moto.StopRide;
import com.telrotra.android.domain.interactor.moto.SyncRide;
import com.telrotra.android.domain.interactor.moto.UploadScooterPhoto;
import com.telrotra.android.domain.interactor.user.GetLottieFiles;
import com.telrotra.android.domain.interactor.user.UpdateUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the final providers, so one instance can serve any number of get() calls.
 */
public final class MotoHomePresenter_Factory implements Factory<MotoHomePresenter> {
  /**
   * Each provider is asked for a value on every get(); whether that value is shared or new depends
   * on how the provider is bound, not on this class.
   */
  private final Provider<AvailableMotoList> availableMotoListProvider;

  private final Provider<AvailableRegions> availableRegionsProvider;

  private final Provider<StartRide> startRideUseCaseProvider;

  private final Provider<SyncRide> syncRideUseCaseProvider;

  private final Provider<StopRide> stopRideUseCaseProvider;

  private final Provider<AddPointsToRide> addPointsToRideProvider;

  private final Provider<ReportScooter> reportScooterProvider;

  private final Provider<AddPointsWithSync> addPointsWithSyncProvider;

  private final Provider<GetTerms> getTermsUseCaseProvider;

  private final Provider<PauseOrResumeTrip> pauseOrResumeTripUseCaseProvider;

  private final Provider<GetInfoScreens> getInfoScreensUseCaseProvider;

  private final Provider<GetGeoJson> getGeoJsonUseCaseProvider;

  /**
   * The helpers below are supplied the same way as the use cases, so any change to the presenter's
   * collaborators must be made in all three parameter lists and both constructor calls.
   */
  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<UpdateUser> updateUserUseCaseProvider;

  private final Provider<UploadScooterPhoto> uploadScooterPhotoUseCaseProvider;

  private final Provider<ReserveVehicle> reserveVehicleUseCaseProvider;

  private final Provider<RingVehicle> ringVehicleUseCaseProvider;

  private final Provider<GetLottieFiles> getLottieFilesUseCaseProvider;

  private final Provider<GetVehicleRoute> getVehicleRouteUseCaseProvider;

  private final Provider<ChangeAccelerationModeUseCase> changeAccelerationModeUseCaseProvider;

  /**
   * The last provider, matching the last parameter of the presenter constructor.
   */
  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  /**
   * Parameters are stored as given with no null checks, so a null provider shows up only as a
   * NullPointerException from the first get().
   */
  public MotoHomePresenter_Factory(
      Provider<AvailableMotoList> availableMotoListProvider,
      Provider<AvailableRegions> availableRegionsProvider,
      Provider<StartRide> startRideUseCaseProvider,
      Provider<SyncRide> syncRideUseCaseProvider,
      Provider<StopRide> stopRideUseCaseProvider,
      Provider<AddPointsToRide> addPointsToRideProvider,
      Provider<ReportScooter> reportScooterProvider,
      Provider<AddPointsWithSync> addPointsWithSyncProvider,
      Provider<GetTerms> getTermsUseCaseProvider,
      Provider<PauseOrResumeTrip> pauseOrResumeTripUseCaseProvider,
      Provider<GetInfoScreens> getInfoScreensUseCaseProvider,
      Provider<GetGeoJson> getGeoJsonUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UpdateUser> updateUserUseCaseProvider,
      Provider<UploadScooterPhoto> uploadScooterPhotoUseCaseProvider,
      Provider<ReserveVehicle> reserveVehicleUseCaseProvider,
      Provider<RingVehicle> ringVehicleUseCaseProvider,
      Provider<GetLottieFiles> getLottieFilesUseCaseProvider,
      Provider<GetVehicleRoute> getVehicleRouteUseCaseProvider,
      Provider<ChangeAccelerationModeUseCase> changeAccelerationModeUseCaseProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    // Assignment order has no effect on behavior, because no provider is called until get().
    this.availableMotoListProvider = availableMotoListProvider;
    this.availableRegionsProvider = availableRegionsProvider;
    this.startRideUseCaseProvider = startRideUseCaseProvider;
    this.syncRideUseCaseProvider = syncRideUseCaseProvider;
    this.stopRideUseCaseProvider = stopRideUseCaseProvider;
    this.addPointsToRideProvider = addPointsToRideProvider;
    this.reportScooterProvider = reportScooterProvider;
    this.addPointsWithSyncProvider = addPointsWithSyncProvider;
    this.getTermsUseCaseProvider = getTermsUseCaseProvider;
    this.pauseOrResumeTripUseCaseProvider = pauseOrResumeTripUseCaseProvider;
    this.getInfoScreensUseCaseProvider = getInfoScreensUseCaseProvider;
    this.getGeoJsonUseCaseProvider = getGeoJsonUseCaseProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.uploadScooterPhotoUseCaseProvider = uploadScooterPhotoUseCaseProvider;
    this.reserveVehicleUseCaseProvider = reserveVehicleUseCaseProvider;
    this.ringVehicleUseCaseProvider = ringVehicleUseCaseProvider;
    this.getLottieFilesUseCaseProvider = getLottieFilesUseCaseProvider;
    this.getVehicleRouteUseCaseProvider = getVehicleRouteUseCaseProvider;
    this.changeAccelerationModeUseCaseProvider = changeAccelerationModeUseCaseProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
  }

  /**
   * Builds a fresh MotoHomePresenter on each call; this class does no caching, so singleton
   * behavior has to come from scoping applied around the factory.
   */
  @Override
  public MotoHomePresenter get() {
    // The arguments must follow the constructor's parameter order exactly. Several parameters have
    // different types, but any two that share a type could be swapped without a compile error, so
    // reordering needs care. Providers are called in argument order, first to last, and a provider
    // that throws stops construction before the presenter is built.
    return new MotoHomePresenter(
        availableMotoListProvider.get(),
        availableRegionsProvider.get(),
        startRideUseCaseProvider.get(),
        syncRideUseCaseProvider.get(),
        stopRideUseCaseProvider.get(),
        addPointsToRideProvider.get(),
        reportScooterProvider.get(),
        addPointsWithSyncProvider.get(),
        getTermsUseCaseProvider.get(),
        pauseOrResumeTripUseCaseProvider.get(),
        getInfoScreensUseCaseProvider.get(),
        getGeoJsonUseCaseProvider.get(),
        notificationHelperProvider.get(),
        preferencesHelperProvider.get(),
        analyticsHelperProvider.get(),
        updateUserUseCaseProvider.get(),
        uploadScooterPhotoUseCaseProvider.get(),
        reserveVehicleUseCaseProvider.get(),
        ringVehicleUseCaseProvider.get(),
        getLottieFilesUseCaseProvider.get(),
        getVehicleRouteUseCaseProvider.get(),
        changeAccelerationModeUseCaseProvider.get(),
        userPreferencesHelperProvider.get());
  }

  /**
   * Static entry point for obtaining a factory; it only forwards its arguments to the constructor,
   * in the same order.
   */
  public static Factory<MotoHomePresenter> create(
      Provider<AvailableMotoList> availableMotoListProvider,
      Provider<AvailableRegions> availableRegionsProvider,
      Provider<StartRide> startRideUseCaseProvider,
      Provider<SyncRide> syncRideUseCaseProvider,
      Provider<StopRide> stopRideUseCaseProvider,
      Provider<AddPointsToRide> addPointsToRideProvider,
      Provider<ReportScooter> reportScooterProvider,
      Provider<AddPointsWithSync> addPointsWithSyncProvider,
      Provider<GetTerms> getTermsUseCaseProvider,
      Provider<PauseOrResumeTrip> pauseOrResumeTripUseCaseProvider,
      Provider<GetInfoScreens> getInfoScreensUseCaseProvider,
      Provider<GetGeoJson> getGeoJsonUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UpdateUser> updateUserUseCaseProvider,
      Provider<UploadScooterPhoto> uploadScooterPhotoUseCaseProvider,
      Provider<ReserveVehicle> reserveVehicleUseCaseProvider,
      Provider<RingVehicle> ringVehicleUseCaseProvider,
      Provider<GetLottieFiles> getLottieFilesUseCaseProvider,
      Provider<GetVehicleRoute> getVehicleRouteUseCaseProvider,
      Provider<ChangeAccelerationModeUseCase> changeAccelerationModeUseCaseProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    // Returns the factory as the Factory interface so callers depend only on get().
    return new MotoHomePresenter_Factory(
        availableMotoListProvider,
        availableRegionsProvider,
        startRideUseCaseProvider,
        syncRideUseCaseProvider,
        stopRideUseCaseProvider,
        addPointsToRideProvider,
        reportScooterProvider,
        addPointsWithSyncProvider,
        getTermsUseCaseProvider,
        pauseOrResumeTripUseCaseProvider,
        getInfoScreensUseCaseProvider,
        getGeoJsonUseCaseProvider,
        notificationHelperProvider,
        preferencesHelperProvider,
        analyticsHelperProvider,
        updateUserUseCaseProvider,
        uploadScooterPhotoUseCaseProvider,
        reserveVehicleUseCaseProvider,
        ringVehicleUseCaseProvider,
        getLottieFilesUseCaseProvider,
        getVehicleRouteUseCaseProvider,
        changeAccelerationModeUseCaseProvider,
        userPreferencesHelperProvider);
  }

  /**
   * Builds a presenter from values that are already resolved, without providers. This suits code
   * that has the dependencies in hand, such as tests, and skips all provider lookups.
   */
  public static MotoHomePresenter newMotoHomePresenter(AvailableMotoList availableMotoList,
      AvailableRegions availableRegions, StartRide startRideUseCase, SyncRide syncRideUseCase,
      StopRide stopRideUseCase, AddPointsToRide addPointsToRide, ReportScooter reportScooter,
      AddPointsWithSync addPointsWithSync, GetTerms getTermsUseCase,
      PauseOrResumeTrip pauseOrResumeTripUseCase, GetInfoScreens getInfoScreensUseCase,
      GetGeoJson getGeoJsonUseCase, NotificationHelper notificationHelper,
      PreferencesHelper preferencesHelper, AnalyticsHelper analyticsHelper,
      UpdateUser updateUser, UploadScooterPhoto uploadScooterPhoto,
      ReserveVehicle reserveVehicleUseCase, RingVehicle ringVehicle,
      GetLottieFiles getLottieFilesUseCase, GetVehicleRoute getVehicleRouteUseCase,
      ChangeAccelerationModeUseCase changeAccelerationModeUseCase,
      UserPreferencesHelper userPreferencesHelper) {
    // Uses the same argument order as get(), so the two construction paths produce equivalent
    // presenters for equal inputs.
    return new MotoHomePresenter(availableMotoList, availableRegions, startRideUseCase,
        syncRideUseCase, stopRideUseCase, addPointsToRide, reportScooter, addPointsWithSync,
        getTermsUseCase, pauseOrResumeTripUseCase, getInfoScreensUseCase, getGeoJsonUseCase,
        notificationHelper, preferencesHelper, analyticsHelper, updateUser, uploadScooterPhoto,
        reserveVehicleUseCase, ringVehicle, getLottieFilesUseCase, getVehicleRouteUseCase,
        changeAccelerationModeUseCase, userPreferencesHelper);
  }
}
