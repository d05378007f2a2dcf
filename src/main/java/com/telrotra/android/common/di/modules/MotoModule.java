/*
 * Declares Dagger bindings for the ride and vehicle use cases and for two helpers, MapboxHelper
 * and LocationHelper. Most use cases are built from a repository plus a ThreadExecutor and a
 * PostExecutionThread, which the component supplies. GetInfoScreens, GetVehicleRoute and
 * PauseOrResumeTrip take extra dependencies. Methods marked @PerActivity yield one instance per
 * component that installs this module, while the two helper providers at the end build a new
 * object on every request. The only state is the optional RideStateStreamProvider given at
 * construction, and only RideStateHandler receives it.
 */
package com.telrotra.android.common.di.modules;

import android.app.Activity;
import android.content.Context;

import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.common.helpers.mapbox.MapboxHelper;
import com.telrotra.android.common.helpers.operations.RideStateHandler;
import com.telrotra.android.common.helpers.operations.RideStateStreamProvider;
import com.telrotra.android.data.MapboxDataRepository;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.moto.AddPointsToRide;
import com.telrotra.android.domain.interactor.moto.AddPointsWithSync;
import com.telrotra.android.domain.interactor.moto.AvailableMotoList;
import com.telrotra.android.domain.interactor.moto.AvailableRegions;
import com.telrotra.android.domain.interactor.moto.ChangeAccelerationModeUseCase;
import com.telrotra.android.domain.interactor.moto.GetGeoJson;
import com.telrotra.android.domain.interactor.moto.GetInfoScreens;
import com.telrotra.android.domain.interactor.moto.GetLocationAddress;
import com.telrotra.android.domain.interactor.moto.GetParkingStatus;
import com.telrotra.android.domain.interactor.moto.GetTerms;
import com.telrotra.android.domain.interactor.moto.GetVehicleRoute;
import com.telrotra.android.domain.interactor.moto.PastTripsList;
import com.telrotra.android.domain.interactor.moto.PauseOrResumeTrip;
import com.telrotra.android.domain.interactor.moto.RateTrip;
import com.telrotra.android.domain.interactor.moto.ReportScooter;
import com.telrotra.android.domain.interactor.moto.ReserveVehicle;
import com.telrotra.android.domain.interactor.moto.RingVehicle;
import com.telrotra.android.domain.interactor.moto.StartRide;
import com.telrotra.android.domain.interactor.moto.StopRide;
import com.telrotra.android.domain.interactor.moto.SyncRide;
import com.telrotra.android.domain.interactor.moto.UpdateTerms;

import dagger.Provides;

@dagger.Module
public class MotoModule {

    /**
     * Read only by rideStateHandler and assigned only in the second constructor. It stays null
     * when the module is created with the no-argument constructor.
     */
    private RideStateStreamProvider rideStateStreamProvider = null;

    /**
     * Leaves rideStateStreamProvider null, so a RideStateHandler provided by this module instance
     * is constructed with a null stream provider.
     */
    public MotoModule() {
    }

    /**
     * Binds this module instance to one stream provider for its whole life, because nothing else
     * assigns the field.
     */
    public MotoModule(RideStateStreamProvider provider) {
        this.rideStateStreamProvider = provider;
    }

    @PerActivity
    @Provides
    AvailableMotoList provideAvailableScootersUseCase(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                                                      PostExecutionThread postExecutionThread) {
        return new AvailableMotoList(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    AvailableRegions provideAvailableRegionsUseCase(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                                                    PostExecutionThread postExecutionThread) {
        return new AvailableRegions(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    PastTripsList pastTripsListUseCase(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        return new PastTripsList(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    StartRide startRideUseCase(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        return new StartRide(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    SyncRide syncRideUseCase(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        return new SyncRide(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    StopRide stopRideUseCase(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        return new StopRide(motoDataRepository, threadExecutor, postExecutionThread);
    }

    /**
     * AddPointsToRide and AddPointsWithSync further down are separate bindings with separate
     * scoped instances, even though both are built from the same three dependencies.
     */
    @PerActivity
    @Provides
    AddPointsToRide addPointsToRide(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        return new AddPointsToRide(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    ReportScooter reportScooter(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        return new ReportScooter(motoDataRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Address lookup is built on MapboxDataRepository rather than MotoDataRepository, so the
     * component must also be able to supply that repository.
     */
    @PerActivity
    @Provides
    GetLocationAddress getLocationAddress(MapboxDataRepository mapboxDataRepository, ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        return new GetLocationAddress(mapboxDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    AddPointsWithSync addPointsWithSync(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        return new AddPointsWithSync(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    RateTrip rateTrip(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        return new RateTrip(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    GetTerms getTerms(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        return new GetTerms(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    UpdateTerms updateTerms(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        return new UpdateTerms(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    GetInfoScreens getInfoScreens(@ApplicationContext Context context, MotoDataRepository motoDataRepository,
                                  ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        return new GetInfoScreens(context, motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    GetGeoJson getGeoJson(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        return new GetGeoJson(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    GetParkingStatus getParkingStatus(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {
        return new GetParkingStatus(motoDataRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Mixes the module's stored stream provider with component bindings. Because LocationHelper is
     * unscoped, the handler gets its own LocationHelper rather than one shared with other
     * injection points.
     */
    @PerActivity
    @Provides
    RideStateHandler rideStateHandler(Activity activity, PreferencesHelper preferencesHelper, LocationHelper locationHelper) {
        // The constructor order differs from the parameter order: the stream provider comes first,
        // the LocationHelper second and the Activity third.
        return new RideStateHandler(rideStateStreamProvider, locationHelper, activity, preferencesHelper );
    }

    /**
     * Provides GetVehicleRoute under the name getLineFeatureUseCase.
     * MotoModule_GetLineFeatureUseCaseFactory is named after this method and calls it directly, so
     * renaming the method must be carried into that class.
     */
    @PerActivity
    @Provides
    GetVehicleRoute getLineFeatureUseCase(MapboxDataRepository repository, ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread, AnalyticsHelper analyticsHelper) {
        // The post-execution thread is passed before the thread executor here, the reverse of the
        // other use cases in this module. Keep the order in step with GetVehicleRoute's
        // constructor when editing.
        return new GetVehicleRoute(repository, postExecutionThread, threadExecutor, analyticsHelper);
    }

    /**
     * AnalyticsHelper is not provided by this module, so the component must bind it elsewhere for
     * this method and getLineFeatureUseCase to resolve.
     */
    @PerActivity
    @Provides
    PauseOrResumeTrip pauseOrResumeTripUseCase(MotoDataRepository motoDataRepository,
                                       ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread,
                                       AnalyticsHelper analyticsHelper) {
        return new PauseOrResumeTrip(motoDataRepository, threadExecutor, postExecutionThread, analyticsHelper);
    }

    @PerActivity
    @Provides
    ReserveVehicle provideReserveVehicleUseCase(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        return new ReserveVehicle(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    RingVehicle provideRingVehicleUseCase(MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        return new RingVehicle(motoDataRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    ChangeAccelerationModeUseCase provideChangeAccelerationModeUseCase(
            MotoDataRepository motoDataRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ChangeAccelerationModeUseCase(motoDataRepository, threadExecutor, postExecutionThread);
    }


    /**
     * Unscoped, so every injection of MapboxHelper receives a newly constructed helper built on
     * the application Context.
     */
    @Provides
    MapboxHelper provideMapboxHelper(@ApplicationContext Context context ){
        return new MapboxHelper(context);
    }

    /**
     * Unscoped like MapboxHelper, so each consumer, rideStateHandler included, gets a separate
     * LocationHelper. UserPreferencesHelper is a different binding from the PreferencesHelper that
     * rideStateHandler takes.
     */
    @Provides
    LocationHelper provideLocationHelper(@ApplicationContext Context context, UserPreferencesHelper userPreferencesHelper){
        return new LocationHelper(context, userPreferencesHelper);
    }

}
