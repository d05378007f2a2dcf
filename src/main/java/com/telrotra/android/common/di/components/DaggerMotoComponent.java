/*
 * Builds and hands out the objects behind the moto screens (past trips, ride summary, terms,
 * unlock help, issue reporting and the My Telrotra map) by wiring MotoModule factories to services
 * taken from an ApplicationComponent. A Builder collects an ActivityModule, an optional MotoModule
 * and the ApplicationComponent, and the private constructor then runs initialize once to create
 * every provider. The inject methods later read those providers to fill the fields of an activity
 * or fragment. Application-level services reach the graph through small nested Provider classes
 * that ask the ApplicationComponent again on each get(), while most use cases and presenters are
 * memoized per component instance.
 */
package com.telrotra.android.common.di.components;

import android.app.Activity;
import android.content.Context;

import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.ActivityModule_ActivityFactory;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.common.di.modules.MotoModule_GetLineFeatureUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_GetLocationAddressFactory;
import com.telrotra.android.common.di.modules.MotoModule_PastTripsListUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_ProvideLocationHelperFactory;
import com.telrotra.android.common.di.modules.MotoModule_RateTripFactory;
import com.telrotra.android.common.di.modules.MotoModule_ReportScooterFactory;
import com.telrotra.android.common.di.modules.MotoModule_StartRideUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_UpdateTermsFactory;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.LottieHelper;
import com.telrotra.android.common.helpers.LottieHelper_Factory;
import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.data.MapboxDataRepository;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.domain.interactor.moto.GetLocationAddress;
import com.telrotra.android.domain.interactor.moto.GetVehicleRoute;
import com.telrotra.android.domain.interactor.moto.PastTripsList;
import com.telrotra.android.domain.interactor.moto.RateTrip;
import com.telrotra.android.domain.interactor.moto.ReportScooter;
import com.telrotra.android.domain.interactor.moto.StartRide;
import com.telrotra.android.domain.interactor.moto.UpdateTerms;
import com.telrotra.android.domain.interactor.moto.myTelrotra.BeepMyTelrotra;
import com.telrotra.android.domain.interactor.moto.myTelrotra.BeepMyTelrotra_Factory;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.lock.HowToUnlockActivity;
import com.telrotra.android.presentation.lock.HowToUnlockActivity_MembersInjector;
import com.telrotra.android.presentation.lock.HowToUnlockPresenter;
import com.telrotra.android.presentation.lock.HowToUnlockPresenter_Factory;
import com.telrotra.android.presentation.moto.GeoJsonManager;
import com.telrotra.android.presentation.moto.GeoJsonManager_Factory;
import com.telrotra.android.presentation.moto.PastTripsFragment;
import com.telrotra.android.presentation.moto.PastTripsPresenter;
import com.telrotra.android.presentation.moto.PastTripsPresenter_Factory;
import com.telrotra.android.presentation.moto.RideSummaryActivity;
import com.telrotra.android.presentation.moto.RideSummaryActivity_MembersInjector;
import com.telrotra.android.presentation.moto.RideSummaryPresenter;
import com.telrotra.android.presentation.moto.RideSummaryPresenter_Factory;
import com.telrotra.android.presentation.moto.VehicleManager;
import com.telrotra.android.presentation.moto.VehicleManager_Factory;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraMapFragment;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraMapFragment_MembersInjector;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraMapPresenter;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraMapPresenter_Factory;
import com.telrotra.android.presentation.report.ReportIssueActivity;
import com.telrotra.android.presentation.report.ReportIssueActivity_MembersInjector;
import com.telrotra.android.presentation.report.ReportIssuePresenter_Factory;
import com.telrotra.android.presentation.settings.TermsPresenter;
import com.telrotra.android.presentation.settings.TermsPresenter_Factory;
import com.telrotra.android.presentation.settings.WebTermsActivity;
import com.telrotra.android.presentation.settings.WebTermsActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Memoized objects live inside one instance of this class, so two components built from the same
 * Builder share the module objects but never share presenters or use cases.
 */
public final class DaggerMotoComponent implements MotoComponent {
  /**
   * Assigned only at the very end of initialize and read only by getLocationHelper, which runs
   * from an inject call after construction has finished.
   */
  private MotoModule motoModule;

  /**
   * Wrapped in DoubleCheck, so activity() returns the same Activity from ActivityModule on every
   * call for this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Used directly by the inject methods and getLocationHelper for values that do not go through a
   * provider field, such as the navigator and the preferences helpers.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Presenter providers are memoized: calling inject(PastTripsFragment) twice on one component
   * gives both fragments the same PastTripsPresenter instance.
   */
  private Provider<PastTripsPresenter> pastTripsPresenterProvider;

  private Provider<PastTripsList> pastTripsListUseCaseProvider;

  /**
   * This and the other providers built from nested classes below are not memoized; each get()
   * calls the ApplicationComponent again, so any caching is left to that component.
   */
  private Provider<MotoDataRepository> motoDataRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<RideSummaryPresenter> rideSummaryPresenterProvider;

  private Provider<RateTrip> rateTripProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<TermsPresenter> termsPresenterProvider;

  private Provider<UpdateTerms> updateTermsProvider;

  private Provider<HowToUnlockPresenter> howToUnlockPresenterProvider;

  /**
   * Memoized StartRide use case; its only consumer here is HowToUnlockPresenter.
   */
  private Provider<StartRide> startRideUseCaseProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<LottieHelper> lottieHelperProvider;

  /**
   * Shared by LottieHelper, GeoJsonManager and VehicleManager, which all take the application
   * Context.
   */
  private Provider<Context> contextProvider;

  // Raw type: the presenter class is not visible from this package
  private Provider reportIssuePresenterProvider;

  private Provider<GetLocationAddress> getLocationAddressProvider;

  private Provider<MapboxDataRepository> mapboxDataRepositoryProvider;

  private Provider<ReportScooter> reportScooterProvider;

  private Provider<MyTelrotraMapPresenter> myTelrotraMapPresenterProvider;

  private Provider<BeepMyTelrotra> beepMyTelrotraProvider;

  private Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider;

  /**
   * Holds a GetVehicleRoute use case under the name of the module method that supplies it,
   * MotoModule.getLineFeatureUseCase.
   */
  private Provider<GetVehicleRoute> getLineFeatureUseCaseProvider;

  private Provider<GeoJsonManager> geoJsonManagerProvider;

  private Provider<VehicleManager> vehicleManagerProvider;

  /**
   * Only Builder.build calls this, and only after it has checked that the required inputs are
   * present.
   */
  private DaggerMotoComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must set activityModule and applicationComponent before build(); motoModule may be
   * left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not memoized: each call creates a new LocationHelper through the module, reading context and
   * userPreferencesHelper from the ApplicationComponent at that moment. A null result from the
   * module or from either component method ends in a NullPointerException carrying the matching
   * message.
   */
  private LocationHelper getLocationHelper() {
    return Preconditions.checkNotNull(
        MotoModule_ProvideLocationHelperFactory.proxyProvideLocationHelper(
            motoModule,
            Preconditions.checkNotNull(
                applicationComponent.context(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                applicationComponent.userPreferencesHelper(),
                "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Order matters: each factory stores the provider references it receives at create time, so a
   * provider field must be assigned before any line that passes it on, or the factory would keep
   * null and fail on its first get(). The unchecked suppression covers the raw
   * reportIssuePresenterProvider assignment.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The factory reads the Activity from the ActivityModule, and DoubleCheck keeps the first
    // result for all later calls.
    this.activityProvider = DoubleCheck.provider(
      ActivityModule_ActivityFactory.create(builder.activityModule));
    // Saved for the inject methods; the nested providers below take their own reference from
    // builder.applicationComponent.
    this.applicationComponent = builder.applicationComponent;
    // These three providers feed almost every use case below, so they are created before any use
    // case factory.
    this.motoDataRepositoryProvider = new MotoDataRepositoryProvider(builder.applicationComponent);
    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.applicationComponent);
    // Each moto use case follows the same pattern: a module factory method given a repository plus
    // the worker and post-execution thread providers, wrapped in DoubleCheck so one instance
    // serves the whole component.
    this.pastTripsListUseCaseProvider =
            DoubleCheck.provider(
                    MotoModule_PastTripsListUseCaseFactory.create(
                            builder.motoModule,
                            motoDataRepositoryProvider,
                            threadExecutorProvider,
                            postExecutionThreadProvider));
    // The presenter factory receives the memoized use case provider, so the presenter and any
    // later reader share one PastTripsList.
    this.pastTripsPresenterProvider =
            DoubleCheck.provider(PastTripsPresenter_Factory.create(pastTripsListUseCaseProvider));
    this.rateTripProvider =
            DoubleCheck.provider(
                    MotoModule_RateTripFactory.create(
                            builder.motoModule,
                            motoDataRepositoryProvider,
                            threadExecutorProvider,
                            postExecutionThreadProvider));
    // Created here, before its first user RideSummaryPresenter, and later reused by
    // HowToUnlockPresenter, LottieHelper and the report issue presenter.
    this.preferencesHelperProvider = new PreferencesHelperProvider(builder.applicationComponent);
    this.rideSummaryPresenterProvider =
            DoubleCheck.provider(
                    RideSummaryPresenter_Factory.create(rateTripProvider, preferencesHelperProvider));
    this.updateTermsProvider =
            DoubleCheck.provider(
                    MotoModule_UpdateTermsFactory.create(
                            builder.motoModule,
                            motoDataRepositoryProvider,
                            threadExecutorProvider,
                            postExecutionThreadProvider));
    this.termsPresenterProvider =
            DoubleCheck.provider(TermsPresenter_Factory.create(updateTermsProvider));
    this.startRideUseCaseProvider =
            DoubleCheck.provider(
                    MotoModule_StartRideUseCaseFactory.create(
                            builder.motoModule,
                            motoDataRepositoryProvider,
                            threadExecutorProvider,
                            postExecutionThreadProvider));
    // Must exist before HowToUnlockPresenter and the line feature use case, the two consumers of
    // analytics in this graph.
    this.analyticsHelperProvider = new AnalyticsHelperProvider(builder.applicationComponent);
    this.howToUnlockPresenterProvider =
            DoubleCheck.provider(
                    HowToUnlockPresenter_Factory.create(
                            startRideUseCaseProvider, preferencesHelperProvider, analyticsHelperProvider));
    // Must precede LottieHelper, GeoJsonManager and VehicleManager, which all receive it.
    this.contextProvider = new ContextProvider(builder.applicationComponent);
    this.lottieHelperProvider =
            DoubleCheck.provider(LottieHelper_Factory.create(contextProvider, preferencesHelperProvider));
    // The address lookup and the line feature use cases read from this Mapbox repository instead
    // of the moto repository.
    this.mapboxDataRepositoryProvider =
            new MapboxDataRepositoryProvider(builder.applicationComponent);
    // Same pattern as the other use cases but backed by mapboxDataRepositoryProvider.
    this.getLocationAddressProvider =
            DoubleCheck.provider(
                    MotoModule_GetLocationAddressFactory.create(
                            builder.motoModule,
                            mapboxDataRepositoryProvider,
                            threadExecutorProvider,
                            postExecutionThreadProvider));
    this.reportScooterProvider =
            DoubleCheck.provider(
                    MotoModule_ReportScooterFactory.create(
                            builder.motoModule,
                            motoDataRepositoryProvider,
                            threadExecutorProvider,
                            postExecutionThreadProvider));
    // Combines the address lookup, the scooter report use case and preferences; the field is raw,
    // so its get() returns an untyped object handed straight to the activity injector.
    this.reportIssuePresenterProvider =
            DoubleCheck.provider(
                    ReportIssuePresenter_Factory.create(
                            getLocationAddressProvider, reportScooterProvider, preferencesHelperProvider));
    this.myTelrotraDataRepositoryProvider =
            new MyTelrotraDataRepositoryProvider(builder.applicationComponent);
    // Left unwrapped, so each get() builds a new BeepMyTelrotra. In practice it is read only once,
    // when myTelrotraMapPresenterProvider first creates its memoized presenter.
    this.beepMyTelrotraProvider =
            BeepMyTelrotra_Factory.create(
                    myTelrotraDataRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Unlike the other use case factories this one also receives analyticsHelperProvider, so that
    // provider must already be set.
    this.getLineFeatureUseCaseProvider =
            DoubleCheck.provider(
                    MotoModule_GetLineFeatureUseCaseFactory.create(
                            builder.motoModule,
                            mapboxDataRepositoryProvider,
                            threadExecutorProvider,
                            postExecutionThreadProvider,
                            analyticsHelperProvider));
    // Needs both beepMyTelrotraProvider and getLineFeatureUseCaseProvider to be set first.
    this.myTelrotraMapPresenterProvider =
            DoubleCheck.provider(
                    MyTelrotraMapPresenter_Factory.create(beepMyTelrotraProvider, getLineFeatureUseCaseProvider));
    // GeoJsonManager and VehicleManager are memoized per component, so one map fragment injection
    // per component reuses the same managers on repeated injects.
    this.geoJsonManagerProvider = DoubleCheck.provider(GeoJsonManager_Factory.create(contextProvider));
    this.vehicleManagerProvider = DoubleCheck.provider(VehicleManager_Factory.create(contextProvider));
    // Copied last because no factory above takes it from the field; they all receive
    // builder.motoModule directly.
    this.motoModule = builder.motoModule;
  }

  /**
   * Exposes the memoized Activity from the ActivityModule to code holding this component.
   */
  @Override
  public Activity activity() {
    return this.activityProvider.get();
  }

  /**
   * Each public inject method delegates to a private helper that sets fields through the screen's
   * members injectors and returns the same instance.
   */
  @Override
  public void inject(PastTripsFragment pastTripsFragment) {
    injectPastTripsFragment(pastTripsFragment);
  }

  @Override
  public void inject(RideSummaryActivity rideSummaryActivity) {
    injectRideSummaryActivity(rideSummaryActivity);
  }

  @Override
  public void inject(WebTermsActivity webTermsActivity) {
    injectWebTermsActivity(webTermsActivity);
  }

  @Override
  public void inject(HowToUnlockActivity howToUnlockActivity) {
    injectHowToUnlockActivity(howToUnlockActivity);
  }

  @Override
  public void inject(ReportIssueActivity reportIssueActivity) {
    injectReportIssueActivity(reportIssueActivity);
  }

  @Override
  public void inject(MyTelrotraMapFragment myTelrotraMapFragment) {
    injectMyTelrotraMapFragment(myTelrotraMapFragment);
  }

  /**
   * Fragments receive only the navigator from the base fragment injector, unlike activities, which
   * also receive preference and analytics helpers.
   */
  private PastTripsFragment injectPastTripsFragment(PastTripsFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // Sets the presenter declared on the base view fragment; the presenter comes from the memoized
    // provider, so repeated calls hand out the same PastTripsPresenter.
    BaseViewFragment_MembersInjector.injectPresenter(instance, pastTripsPresenterProvider.get());
    return instance;
  }

  /**
   * Activity injection sets the four base activity fields first, each checked for null, then the
   * screen-specific presenter; a null from any component method stops with a NullPointerException
   * before later fields are set.
   */
  private RideSummaryActivity injectRideSummaryActivity(RideSummaryActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // The plain and the user preferences helpers are two separate component methods and are
    // injected into separate fields.
    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.preferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // Returns the single RideSummaryPresenter built from the memoized RateTrip use case and the
    // preferences provider.
    RideSummaryActivity_MembersInjector.injectRideSummaryPresenter(
        instance, rideSummaryPresenterProvider.get());
    return instance;
  }

  /**
   * Same base activity sequence as the other activities, ending with the terms presenter.
   */
  private WebTermsActivity injectWebTermsActivity(WebTermsActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.preferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // The TermsPresenter wraps the memoized UpdateTerms use case.
    WebTermsActivity_MembersInjector.injectPresenter(
        instance, termsPresenterProvider.get());
    return instance;
  }

  /**
   * Besides the base fields this activity receives two screen objects, the unlock presenter and
   * the LottieHelper.
   */
  private HowToUnlockActivity injectHowToUnlockActivity(HowToUnlockActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.preferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    HowToUnlockActivity_MembersInjector.injectHowToUnlockPresenter(
        instance, howToUnlockPresenterProvider.get());
    // LottieHelper is memoized, so every HowToUnlockActivity injected by this component shares it.
    HowToUnlockActivity_MembersInjector.injectLottieHelper(instance, lottieHelperProvider.get());
    return instance;
  }

  /**
   * Base activity fields first, then the report issue presenter taken from the raw provider.
   */
  private ReportIssueActivity injectReportIssueActivity(ReportIssueActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.preferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectUserPreferencesHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.userPreferencesHelper(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAnalyticsHelper(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.analyticsHelper(),
            "Cannot return null from a non-@Nullable component method"));
    // The raw provider is unchecked here; the members injector receives whatever object the report
    // issue presenter factory produced.
    ReportIssueActivity_MembersInjector.injectPresenter(
        instance, reportIssuePresenterProvider.get());
    return instance;
  }

  /**
   * The map fragment receives its presenter through two injectors, plus managers and a location
   * helper.
   */
  private MyTelrotraMapFragment injectMyTelrotraMapFragment(MyTelrotraMapFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    // The same presenter is set through the base view fragment injector and the fragment's own
    // injector; because the provider is memoized, both fields end up holding one instance.
    BaseViewFragment_MembersInjector.injectPresenter(instance, myTelrotraMapPresenterProvider.get());
    MyTelrotraMapFragment_MembersInjector.injectPresenter(instance, myTelrotraMapPresenterProvider.get());
    MyTelrotraMapFragment_MembersInjector.injectGeoJsonManager(instance, geoJsonManagerProvider.get());
    MyTelrotraMapFragment_MembersInjector.injectVehicleManager(instance, vehicleManagerProvider.get());
    // The location helper is built fresh for each injection through getLocationHelper, unlike the
    // other fields here.
    MyTelrotraMapFragment_MembersInjector.injectLocationHelper(instance, getLocationHelper());
    return instance;
  }

  /**
   * Each nested provider holds the ApplicationComponent and forwards get() to one of its methods,
   * turning a null return into a NullPointerException with the shown message.
   */
  private static class MotoDataRepositoryProvider implements Provider<MotoDataRepository> {
    private final ApplicationComponent applicationComponent;

    MotoDataRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MotoDataRepository get() {
      // Checked on every call, since the result is not stored.
      return Preconditions.checkNotNull(
          applicationComponent.motoDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    ThreadExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(
          applicationComponent.threadExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    PostExecutionThreadProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(
          applicationComponent.postExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PreferencesHelperProvider implements Provider<PreferencesHelper> {
    private final ApplicationComponent applicationComponent;

    PreferencesHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PreferencesHelper get() {
      return Preconditions.checkNotNull(
          applicationComponent.preferencesHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsHelperProvider implements Provider<AnalyticsHelper> {
    private final ApplicationComponent applicationComponent;

    AnalyticsHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsHelper get() {
      return Preconditions.checkNotNull(
          applicationComponent.analyticsHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used wherever a Context is needed inside the graph; getLocationHelper asks the component for
   * the Context directly instead.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationComponent.context(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MapboxDataRepositoryProvider implements Provider<MapboxDataRepository> {
    private final ApplicationComponent applicationComponent;

    MapboxDataRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MapboxDataRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.mapboxDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Only BeepMyTelrotra depends on it.
   */
  private static class MyTelrotraDataRepositoryProvider implements Provider<MyTelrotraDataRepository> {
    private final ApplicationComponent applicationComponent;

    MyTelrotraDataRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public MyTelrotraDataRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.myTelrotraDataRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the three inputs; only motoModule has a default.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private MotoModule motoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run in field order, so a builder missing both required inputs reports the
     * ActivityModule first. Example: with only applicationComponent set, build() throws
     * IllegalStateException naming ActivityModule.
     */
    public MotoComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The default module is stored on the builder, so a second build() from the same builder
      // reuses this MotoModule instance.
      if (motoModule == null) {
        this.motoModule = new MotoModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the builder fields directly, so later setter calls do not affect a
      // component that is already built.
      return new DaggerMotoComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException instead of waiting for build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional; when never called, build() supplies a new MotoModule.
     */
    public Builder motoModule(MotoModule motoModule) {
      this.motoModule = Preconditions.checkNotNull(motoModule);
      return this;
    }

    /**
     * Required; every application-level service in this graph is read from this component.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
