/*
 * Assembles the object graph for the rider-facing moto screens and fills the fields of
 * VerifyParkingActivity and MotoHomeFragment. Builder.build checks for an ActivityModule and a
 * parent ApplicationComponent, defaults the user and moto modules, and hands itself to the
 * constructor. initialize then creates every provider once, in dependency order, and the inject
 * methods read from those providers. Providers wrapped in DoubleCheck create their object on the
 * first get and reuse it for the life of this component. App-wide objects come from small adapter
 * classes that ask the parent component on every get and reject null.
 */
package com.telrotra.android.common.di.components;

import android.app.Activity;
import android.content.Context;

import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.ActivityModule_ActivityFactory;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.common.di.modules.MotoModule_AddPointsToRideFactory;
import com.telrotra.android.common.di.modules.MotoModule_AddPointsWithSyncFactory;
import com.telrotra.android.common.di.modules.MotoModule_GetGeoJsonFactory;
import com.telrotra.android.common.di.modules.MotoModule_GetInfoScreensFactory;
import com.telrotra.android.common.di.modules.MotoModule_GetLineFeatureUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_GetParkingStatusFactory;
import com.telrotra.android.common.di.modules.MotoModule_GetTermsFactory;
import com.telrotra.android.common.di.modules.MotoModule_PauseOrResumeTripUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_ProvideAvailableRegionsUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_ProvideAvailableScootersUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_ProvideChangeAccelerationModeUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_ProvideLocationHelperFactory;
import com.telrotra.android.common.di.modules.MotoModule_ProvideReserveVehicleUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_ProvideRingVehicleUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_ReportScooterFactory;
import com.telrotra.android.common.di.modules.MotoModule_RideStateHandlerFactory;
import com.telrotra.android.common.di.modules.MotoModule_StartRideUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_StopRideUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_SyncRideUseCaseFactory;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.common.di.modules.UserModule_GetLottieFilesFactory;
import com.telrotra.android.common.di.modules.UserModule_UpdateUserFactory;
import com.telrotra.android.common.di.modules.UserModule_UploadScooterPhotoFactory;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.helpers.LottieHelper_Factory;
import com.telrotra.android.common.helpers.NotificationHelper;
import com.telrotra.android.common.helpers.blinkID.BlinkHelper;
import com.telrotra.android.common.helpers.blinkID.BlinkHelper_Factory;
import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.common.helpers.operations.RideStateHandler;
import com.telrotra.android.data.MapboxDataRepository;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.moto.AddPointsToRide;
import com.telrotra.android.domain.interactor.moto.AddPointsWithSync;
import com.telrotra.android.domain.interactor.moto.AvailableMotoList;
import com.telrotra.android.domain.interactor.moto.AvailableRegions;
import com.telrotra.android.domain.interactor.moto.ChangeAccelerationModeUseCase;
import com.telrotra.android.domain.interactor.moto.GetGeoJson;
import com.telrotra.android.domain.interactor.moto.GetInfoScreens;
import com.telrotra.android.domain.interactor.moto.GetParkingStatus;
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
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.moto.GeoJsonManager;
import com.telrotra.android.presentation.moto.GeoJsonManager_Factory;
import com.telrotra.android.presentation.moto.MapEventHandler;
import com.telrotra.android.presentation.moto.MapEventHandler_Factory;
import com.telrotra.android.presentation.moto.MotoHomeFragment;
import com.telrotra.android.presentation.moto.MotoHomeFragment_MembersInjector;
import com.telrotra.android.presentation.moto.MotoHomePresenter;
import com.telrotra.android.presentation.moto.MotoHomePresenter_Factory;
import com.telrotra.android.presentation.moto.VehicleManager;
import com.telrotra.android.presentation.moto.VehicleManager_Factory;
import com.telrotra.android.presentation.moto.VerifyParkingActivity;
import com.telrotra.android.presentation.moto.VerifyParkingActivity_MembersInjector;
import com.telrotra.android.presentation.moto.VerifyParkingPresenter;
import com.telrotra.android.presentation.moto.VerifyParkingPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserAndMotoComponent implements UserAndMotoComponent {
  /**
   * Parent component. It backs every adapter provider and is also read directly by
   * getLocationHelper and by both inject methods, for the navigator, preferences, analytics and
   * deep-link helper.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Read only by getLocationHelper. It is assigned as the last step of initialize, so it is set
   * before any public method can run.
   */
  private MotoModule motoModule;

  /**
   * Cached with DoubleCheck, so activity() and the ride state handler see one Activity per
   * component.
   */
  private Provider<Activity> activityProvider;

  private Provider<UserDataRepository> userDataRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UploadScooterPhoto> uploadScooterPhotoProvider;

  private Provider<MotoDataRepository> motoDataRepositoryProvider;

  private Provider<GetParkingStatus> getParkingStatusProvider;

  /**
   * One adapter shared by the parking presenter, LottieHelper, the home presenter, MapEventHandler
   * and the ride state handler.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<VerifyParkingPresenter> verifyParkingPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<LottieHelper> lottieHelperProvider;

  private Provider<AvailableMotoList> provideAvailableScootersUseCaseProvider;

  private Provider<AvailableRegions> provideAvailableRegionsUseCaseProvider;

  private Provider<StartRide> startRideUseCaseProvider;

  private Provider<SyncRide> syncRideUseCaseProvider;

  private Provider<StopRide> stopRideUseCaseProvider;

  private Provider<AddPointsToRide> addPointsToRideProvider;

  private Provider<ReportScooter> reportScooterProvider;

  private Provider<AddPointsWithSync> addPointsWithSyncProvider;

  private Provider<GetTerms> getTermsProvider;

  /**
   * Used by only three consumers: the pause/resume use case, the vehicle route use case and the
   * home presenter.
   */
  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<PauseOrResumeTrip> pauseOrResumeTripUseCaseProvider;

  private Provider<GetInfoScreens> getInfoScreensProvider;

  private Provider<GetGeoJson> getGeoJsonProvider;

  private Provider<NotificationHelper> notificationHelperProvider;

  private Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private Provider<UpdateUser> updateUserProvider;

  private Provider<ReserveVehicle> provideReserveVehicleUseCaseProvider;

  private Provider<RingVehicle> provideRingVehicleUseCaseProvider;

  private Provider<GetLottieFiles> getLottieFilesProvider;

  private Provider<MapboxDataRepository> mapboxDataRepositoryProvider;

  /**
   * Holds the GetVehicleRoute use case even though the field is named after the line-feature
   * factory that builds it.
   */
  private Provider<GetVehicleRoute> getLineFeatureUseCaseProvider;

  private Provider<ChangeAccelerationModeUseCase> provideChangeAccelerationModeUseCaseProvider;

  private Provider<MotoHomePresenter> motoHomePresenterProvider;

  private Provider<GeoJsonManager> geoJsonManagerProvider;

  private Provider<VehicleManager> vehicleManagerProvider;

  private Provider<MapEventHandler> mapEventHandlerProvider;

  private Provider<BlinkHelper> blinkHelperProvider;

  /**
   * The only module-backed provider here that is not wrapped in DoubleCheck, so each get asks
   * MotoModule for a new LocationHelper.
   */
  private Provider<LocationHelper> provideLocationHelperProvider;

  private Provider<RideStateHandler> rideStateHandlerProvider;

  /**
   * Private, so only Builder.build reaches it, and build has already ensured that activityModule
   * and applicationComponent are non-null.
   */
  private DaggerUserAndMotoComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * A caller must set activityModule and applicationComponent before calling build; the two other
   * modules are optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh LocationHelper on every call, passing the moto module plus the context and user
   * preferences read straight from the parent. It is not the helper the ride state handler
   * receives. A null from the parent or from the module's provides method raises
   * NullPointerException carrying the message shown.
   */
  private LocationHelper getLocationHelper() {
    return Preconditions.checkNotNull(
        MotoModule_ProvideLocationHelperFactory.proxyProvideLocationHelper(
            motoModule, Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(applicationComponent.userPreferencesHelper(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wires providers together; factories and DoubleCheck defer object creation until the first
   * get. Each provider is assigned after every provider it takes, because create captures the
   * field value at that moment. Moving an assignment above its dependency would pass null into the
   * factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Wrapping in DoubleCheck makes the module's Activity a single instance for this component.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.applicationComponent = builder.applicationComponent;
    // These three adapters feed every use case below. They call the parent on each get and do no
    // caching of their own.
    this.userDataRepositoryProvider = new UserDataRepositoryProvider(builder.applicationComponent);
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.applicationComponent);
    // Cached, so the parking presenter and the home presenter share one UploadScooterPhoto
    // instance.
    this.uploadScooterPhotoProvider =
        DoubleCheck.provider(
            UserModule_UploadScooterPhotoFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.motoDataRepositoryProvider = new MotoDataRepositoryProvider(builder.applicationComponent);
    // Shape shared by most use cases here: module, data repository, worker-thread executor and
    // post-execution thread, wrapped in DoubleCheck.
    this.getParkingStatusProvider =
        DoubleCheck.provider(
            MotoModule_GetParkingStatusFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.preferencesHelperProvider = new PreferencesHelperProvider(builder.applicationComponent);
    // Combines the shared photo upload, the parking status check and preferences. Being cached, it
    // is the same presenter for every VerifyParkingActivity injected by this component.
    this.verifyParkingPresenterProvider =
        DoubleCheck.provider(
            VerifyParkingPresenter_Factory.create(
                uploadScooterPhotoProvider, getParkingStatusProvider, preferencesHelperProvider));
    // Shared by LottieHelper, the info-screen and Lottie-file use cases, the map helpers,
    // BlinkHelper and the location helper provider.
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.lottieHelperProvider =
        DoubleCheck.provider(
            LottieHelper_Factory.create(contextProvider, preferencesHelperProvider));
    // Lists and regions, ride start, sync and stop, and the point additions all follow the same
    // four-argument pattern.
    this.provideAvailableScootersUseCaseProvider =
        DoubleCheck.provider(
            MotoModule_ProvideAvailableScootersUseCaseFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.provideAvailableRegionsUseCaseProvider =
        DoubleCheck.provider(
            MotoModule_ProvideAvailableRegionsUseCaseFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.startRideUseCaseProvider =
        DoubleCheck.provider(
            MotoModule_StartRideUseCaseFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.syncRideUseCaseProvider =
        DoubleCheck.provider(
            MotoModule_SyncRideUseCaseFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.stopRideUseCaseProvider =
        DoubleCheck.provider(
            MotoModule_StopRideUseCaseFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.addPointsToRideProvider =
        DoubleCheck.provider(
            MotoModule_AddPointsToRideFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.reportScooterProvider =
        DoubleCheck.provider(
            MotoModule_ReportScooterFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.addPointsWithSyncProvider =
        DoubleCheck.provider(
            MotoModule_AddPointsWithSyncFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.getTermsProvider =
        DoubleCheck.provider(
            MotoModule_GetTermsFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.analyticsHelperProvider = new AnalyticsHelperProvider(builder.applicationComponent);
    // Unlike its neighbours this use case also takes the analytics helper.
    this.pauseOrResumeTripUseCaseProvider =
        DoubleCheck.provider(
            MotoModule_PauseOrResumeTripUseCaseFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider,
                analyticsHelperProvider));
    // Takes the context ahead of the repository, unlike the other moto use cases.
    this.getInfoScreensProvider =
        DoubleCheck.provider(
            MotoModule_GetInfoScreensFactory.create(
                builder.motoModule,
                contextProvider,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.getGeoJsonProvider =
        DoubleCheck.provider(
            MotoModule_GetGeoJsonFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.notificationHelperProvider = new NotificationHelperProvider(builder.applicationComponent);
    this.updateUserProvider =
        DoubleCheck.provider(
            UserModule_UpdateUserFactory.create(
                builder.userModule,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.provideReserveVehicleUseCaseProvider =
        DoubleCheck.provider(
            MotoModule_ProvideReserveVehicleUseCaseFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.provideRingVehicleUseCaseProvider =
        DoubleCheck.provider(
            MotoModule_ProvideRingVehicleUseCaseFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Comes from UserModule and needs the context as well as the user repository.
    this.getLottieFilesProvider =
        DoubleCheck.provider(
            UserModule_GetLottieFilesFactory.create(
                builder.userModule,
                contextProvider,
                userDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.mapboxDataRepositoryProvider = new MapboxDataRepositoryProvider(builder.applicationComponent);
    // Reads from the Mapbox repository rather than the moto repository, and also takes analytics.
    this.getLineFeatureUseCaseProvider =
        DoubleCheck.provider(
            MotoModule_GetLineFeatureUseCaseFactory.create(
                builder.motoModule,
                mapboxDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider,
                analyticsHelperProvider));
    this.provideChangeAccelerationModeUseCaseProvider =
        DoubleCheck.provider(
            MotoModule_ProvideChangeAccelerationModeUseCaseFactory.create(
                builder.motoModule,
                motoDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Assigned before its two consumers, the home presenter and the location helper provider,
    // keeping the dependency order.
    this.userPreferencesHelperProvider = new UserPreferencesHelperProvider(builder.applicationComponent);
    // Receives 23 providers, not built objects. Their order must match
    // MotoHomePresenter_Factory.create's parameters, because several share helper types and a swap
    // of same-typed arguments would still compile.
    this.motoHomePresenterProvider =
        DoubleCheck.provider(
            MotoHomePresenter_Factory.create(
                provideAvailableScootersUseCaseProvider,
                provideAvailableRegionsUseCaseProvider,
                startRideUseCaseProvider,
                syncRideUseCaseProvider,
                stopRideUseCaseProvider,
                addPointsToRideProvider,
                reportScooterProvider,
                addPointsWithSyncProvider,
                getTermsProvider,
                pauseOrResumeTripUseCaseProvider,
                getInfoScreensProvider,
                getGeoJsonProvider,
                notificationHelperProvider,
                preferencesHelperProvider,
                analyticsHelperProvider,
                updateUserProvider,
                uploadScooterPhotoProvider,
                provideReserveVehicleUseCaseProvider,
                provideRingVehicleUseCaseProvider,
                getLottieFilesProvider,
                getLineFeatureUseCaseProvider,
                provideChangeAccelerationModeUseCaseProvider,
                userPreferencesHelperProvider));
    // These four helpers each need only the context (MapEventHandler also takes preferences) and
    // are cached, so the fragment gets the same instances on every injection.
    this.geoJsonManagerProvider = DoubleCheck.provider(GeoJsonManager_Factory.create(contextProvider));
    this.vehicleManagerProvider = DoubleCheck.provider(VehicleManager_Factory.create(contextProvider));
    this.mapEventHandlerProvider =
        DoubleCheck.provider(
            MapEventHandler_Factory.create(contextProvider, preferencesHelperProvider));
    this.blinkHelperProvider = DoubleCheck.provider(BlinkHelper_Factory.create(contextProvider));
    // Left unwrapped, so a new LocationHelper results from each get made through this provider.
    this.provideLocationHelperProvider =
        MotoModule_ProvideLocationHelperFactory.create(
            builder.motoModule, contextProvider, userPreferencesHelperProvider);
    // Combines the cached Activity, preferences and the uncached location helper provider. It is
    // itself cached, so the handler is created once per component.
    this.rideStateHandlerProvider =
        DoubleCheck.provider(
            MotoModule_RideStateHandlerFactory.create(
                builder.motoModule,
                activityProvider,
                preferencesHelperProvider,
                provideLocationHelperProvider));
    // Runs last, so getLocationHelper can rely on it once construction has finished.
    this.motoModule = builder.motoModule;
  }

  @Override
  public Activity activity() {
    // Returns the same Activity on every call because the provider is cached.
    return activityProvider.get();
  }

  @Override
  public void inject(VerifyParkingActivity verifyParkingActivity) {
    injectVerifyParkingActivity(verifyParkingActivity);
  }

  @Override
  public void inject(MotoHomeFragment motoHomeFragment) {
    injectMotoHomeFragment(motoHomeFragment);
  }

  /**
   * Fills the base activity fields first, reading navigator, preferences, user preferences and
   * analytics directly from the parent. It then sets the screen's presenter and LottieHelper from
   * cached providers. Any null from the parent throws before the remaining fields are set.
   */
  private VerifyParkingActivity injectVerifyParkingActivity(VerifyParkingActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(
        instance, Preconditions.checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance, Preconditions.checkNotNull(applicationComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance, Preconditions.checkNotNull(applicationComponent.userPreferencesHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance, Preconditions.checkNotNull(applicationComponent.analyticsHelper(), "Cannot return null from a non-@Nullable component method"));
    VerifyParkingActivity_MembersInjector.injectPresenter(
        instance, verifyParkingPresenterProvider.get());
    VerifyParkingActivity_MembersInjector.injectLottieHelper(
        instance, lottieHelperProvider.get());
    return instance;
  }

  /**
   * Fills the fields in order: the navigator from the base fragment, the presenter from the base
   * view fragment, then the fragment's own helpers. The deep-link helper comes straight from the
   * parent, and the location helper is built new for each call.
   */
  private MotoHomeFragment injectMotoHomeFragment(MotoHomeFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance, Preconditions.checkNotNull(applicationComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    BaseViewFragment_MembersInjector.injectPresenter(instance, motoHomePresenterProvider.get());
    MotoHomeFragment_MembersInjector.injectGeoJsonManager(instance, geoJsonManagerProvider.get());
    MotoHomeFragment_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    MotoHomeFragment_MembersInjector.injectMapEventHandler(
        instance, mapEventHandlerProvider.get());
    MotoHomeFragment_MembersInjector.injectBlinkHelper(instance, blinkHelperProvider.get());
    MotoHomeFragment_MembersInjector.injectRideStateHandler(
        instance, rideStateHandlerProvider.get());
    MotoHomeFragment_MembersInjector.injectDeepLinkHelper(
        instance, Preconditions.checkNotNull(applicationComponent.deepLinkHelper(), "Cannot return null from a non-@Nullable component method"));
    // Separate from the LocationHelper inside the ride state handler, so the two can hold
    // different state.
    MotoHomeFragment_MembersInjector.injectLocationHelper(instance, getLocationHelper());
    return instance;
  }

  /**
   * Collects the modules and the parent component; all setters return the builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private MotoModule motoModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * ActivityModule is checked first, so with both required values missing the exception names
     * ActivityModule. Defaults are written back into the builder, so a second build from the same
     * builder reuses those same UserModule and MotoModule instances. Example:
     * builder().activityModule(m).applicationComponent(app).build() succeeds, while dropping
     * applicationComponent throws IllegalStateException.
     */
    public UserAndMotoComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (motoModule == null) {
        this.motoModule = new MotoModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserAndMotoComponent(this);
    }

    /**
     * A null argument fails at once with NullPointerException instead of later in build; a
     * repeated call replaces the earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder motoModule(MotoModule motoModule) {
      this.motoModule = Preconditions.checkNotNull(motoModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts a parent component method to a Provider. Each get calls the parent again with no
   * caching, and a null result throws NullPointerException.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Consumed by the home presenter and the uncached location helper provider.
   */
  private static class UserPreferencesHelperProvider implements Provider<UserPreferencesHelper> {
    private final ApplicationComponent applicationComponent;

    UserPreferencesHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesHelper get() {
      return Preconditions.checkNotNull(applicationComponent.userPreferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the pause/resume and vehicle route use cases and the home presenter.
   */
  private static class AnalyticsHelperProvider implements Provider<AnalyticsHelper> {
    private final ApplicationComponent applicationComponent;

    AnalyticsHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsHelper get() {
      return Preconditions.checkNotNull(applicationComponent.analyticsHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to every use case factory, alongside the thread executor.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(applicationComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the three user-module use cases: photo upload, user update and Lottie files.
   */
  private static class UserDataRepositoryProvider implements Provider<UserDataRepository> {
    private final ApplicationComponent applicationComponent;

    UserDataRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDataRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the executor that every use case factory receives as its worker thread.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    ThreadExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(applicationComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs each moto-module use case except the vehicle route one.
   */
  private static class MotoDataRepositoryProvider implements Provider<MotoDataRepository> {
    private final ApplicationComponent applicationComponent;

    MotoDataRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MotoDataRepository get() {
      return Preconditions.checkNotNull(applicationComponent.motoDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same source the parking activity's base fields read directly, but here exposed as a provider
   * for the factories.
   */
  private static class PreferencesHelperProvider implements Provider<PreferencesHelper> {
    private final ApplicationComponent applicationComponent;

    PreferencesHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(applicationComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumer is the vehicle route use case.
   */
  private static class MapboxDataRepositoryProvider implements Provider<MapboxDataRepository> {
    private final ApplicationComponent applicationComponent;

    MapboxDataRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MapboxDataRepository get() {
      return Preconditions.checkNotNull(applicationComponent.mapboxDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumer is the home presenter.
   */
  private static class NotificationHelperProvider implements Provider<NotificationHelper> {
    private final ApplicationComponent applicationComponent;

    NotificationHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NotificationHelper get() {
      return Preconditions.checkNotNull(applicationComponent.notificationHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
