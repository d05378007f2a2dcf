/*
 * Builds and hands out what the MyTelrotra activity and its two fragments need. Shared services
 * come from an ApplicationComponent, and per-screen use cases come from MyTelrotraModule,
 * MotoModule and ActivityModule. A Builder collects these sources, build() checks them, and the
 * constructor runs initialize() once to wire a chain of providers in dependency order. The three
 * inject methods then set fields on a screen by pulling from those providers. Presenters, use
 * cases and managers come from memoized providers, while base-class fields such as the navigator
 * and the LocationHelper are requested again on each injection.
 */
package com.telrotra.android.common.di.components;

import android.app.Activity;
import android.content.Context;

import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.ActivityModule_ActivityFactory;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.common.di.modules.MotoModule_GetLineFeatureUseCaseFactory;
import com.telrotra.android.common.di.modules.MotoModule_GetLocationAddressFactory;
import com.telrotra.android.common.di.modules.MotoModule_ProvideLocationHelperFactory;
import com.telrotra.android.common.di.modules.MyTelrotraModule;
import com.telrotra.android.common.di.modules.MyTelrotraModule_ProvideBeepMyTelrotraFactory;
import com.telrotra.android.common.di.modules.MyTelrotraModule_ProvideLockMyTelrotraFactory;
import com.telrotra.android.common.di.modules.MyTelrotraModule_ProvidePairMyTelrotraFactory;
import com.telrotra.android.common.di.modules.MyTelrotraModule_ProvideUnlockMyTelrotraFactory;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.data.MapboxDataRepository;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.moto.GetLocationAddress;
import com.telrotra.android.domain.interactor.moto.GetVehicleRoute;
import com.telrotra.android.domain.interactor.moto.myTelrotra.BeepMyTelrotra;
import com.telrotra.android.domain.interactor.moto.myTelrotra.LockMyTelrotra;
import com.telrotra.android.domain.interactor.moto.myTelrotra.PairMyTelrotra;
import com.telrotra.android.domain.interactor.moto.myTelrotra.UnlockMyTelrotra;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.moto.GeoJsonManager;
import com.telrotra.android.presentation.moto.GeoJsonManager_Factory;
import com.telrotra.android.presentation.moto.VehicleManager;
import com.telrotra.android.presentation.moto.VehicleManager_Factory;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraActivity;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraActivity_MembersInjector;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraFragment;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraMapFragment;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraMapFragment_MembersInjector;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraMapPresenter;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraMapPresenter_Factory;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraPresenter;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraPresenter_Factory;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraScooterPresenter;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraScooterPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the MyTelrotra screens for one activity. Objects wrapped in DoubleCheck are created once per
 * component on first use and then shared. The nested providers read from the application component
 * on every get() and keep nothing.
 */
public final class DaggerMyTelrotraComponent implements MyTelrotraComponent {
  /**
   * Kept for the direct lookups in getLocationHelper and the inject methods; the nested providers
   * hold their own reference to the same component.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Read only by getLocationHelper; it is the MotoModule the Builder was given or created by
   * default.
   */
  private MotoModule motoModule;

  /**
   * Feeds both GeoJsonManager and VehicleManager, while getLocationHelper reads the context from
   * the component directly instead.
   */
  private Provider<Context> contextProvider;

  private Provider<MapboxDataRepository> mapboxDataRepositoryProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Holds the GetVehicleRoute use case built by MotoModule's getLineFeatureUseCase factory; only
   * the map presenter consumes it.
   */
  private Provider<GetVehicleRoute> getLineFeatureUseCaseProvider;

  private Provider<Activity> activityProvider;

  private Provider<AnalyticsHelper> analyticsHelperProvider;

  private Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  private Provider<MyTelrotraMapPresenter> myTelrotraMapPresenterProvider;

  private Provider<GeoJsonManager> geoJsonManagerProvider;

  private Provider<VehicleManager> vehicleManagerProvider;

  private Provider<GetLocationAddress> getLocationAddressProvider;

  private Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider;

  private Provider<PairMyTelrotra> providePairMyTelrotraProvider;

  private Provider<MyTelrotraPresenter> myTelrotraPresenterProvider;

  private Provider<LockMyTelrotra> provideLockMyTelrotraProvider;

  private Provider<UnlockMyTelrotra> provideUnlockMyTelrotraProvider;

  private Provider<MyTelrotraScooterPresenter> myTelrotraScooterPresenterProvider;

  private Provider<BeepMyTelrotra> provideBeepMyTelrotraProvider;

  /**
   * Private so that instances come only through Builder.build(), which has already checked and
   * defaulted every module before initialize runs.
   */
  private DaggerMyTelrotraComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on each call, so separate builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a LocationHelper through MotoModule from the application context and user preferences
   * helper, with no memoization here, so each map fragment injection calls the module method
   * again. A null from either component getter or from the module raises NullPointerException with
   * the matching message.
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
   * Assigns every provider field once. Each create call receives the current value of the provider
   * fields passed to it, so a field must be assigned before any line that passes it. DoubleCheck
   * defers building the wrapped objects until their first get(), so none of them exist when this
   * returns.
   */
  private void initialize(final Builder builder) {

    // Because ActivityModule's activity is memoized, activity() returns the same Activity for the
    // life of this component.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Stored because getLocationHelper and the inject methods call the component directly rather
    // than through a provider.
    this.applicationComponent = builder.applicationComponent;
    // Read through a provider rather than fetched here, so the repository is first requested when
    // a use case needing it is built, not during component construction.
    this.myTelrotraDataRepositoryProvider =
        new MyTelrotraDataRepositoryProvider(builder.applicationComponent);

    this.threadExecutorProvider = new ThreadExecutorProvider(builder.applicationComponent);

    this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.applicationComponent);

    // The pair, lock, unlock and beep use cases share one repository, thread executor and
    // post-execution thread provider. They differ only in the MyTelrotraModule method that builds
    // them.
    this.providePairMyTelrotraProvider =
        DoubleCheck.provider(
            MyTelrotraModule_ProvidePairMyTelrotraFactory.create(
                builder.myTelrotraModule,
                myTelrotraDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The analytics and user preferences helpers are passed to both presenters and to the route
    // use case, so they are assigned before any of those.
    this.analyticsHelperProvider = new AnalyticsHelperProvider(builder.applicationComponent);

    this.userPreferencesHelperProvider =
        new UserPreferencesHelperProvider(builder.applicationComponent);

    // One presenter per component. Every MyTelrotraActivity injected through this component gets the
    // same instance.
    this.myTelrotraPresenterProvider =
        DoubleCheck.provider(
            MyTelrotraPresenter_Factory.create(
                providePairMyTelrotraProvider, analyticsHelperProvider, userPreferencesHelperProvider));

    // Must precede the scooter presenter below, which captures this field's value when its factory
    // is created.
    this.provideLockMyTelrotraProvider =
        DoubleCheck.provider(
            MyTelrotraModule_ProvideLockMyTelrotraFactory.create(
                builder.myTelrotraModule,
                myTelrotraDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.provideUnlockMyTelrotraProvider =
        DoubleCheck.provider(
            MyTelrotraModule_ProvideUnlockMyTelrotraFactory.create(
                builder.myTelrotraModule,
                myTelrotraDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Assigned before the address and route use cases, the two consumers of the map data
    // repository.
    this.mapboxDataRepositoryProvider = new MapboxDataRepositoryProvider(builder.applicationComponent);

    // The address use case comes from MotoModule, not MyTelrotraModule, but shares the same
    // executor and post-execution thread providers.
    this.getLocationAddressProvider =
        DoubleCheck.provider(
            MotoModule_GetLocationAddressFactory.create(
                builder.motoModule,
                mapboxDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Shared by every MyTelrotraFragment injected here. It needs five providers, all of which must
    // already be assigned above.
    this.myTelrotraScooterPresenterProvider =
        DoubleCheck.provider(
            MyTelrotraScooterPresenter_Factory.create(
                provideLockMyTelrotraProvider,
                provideUnlockMyTelrotraProvider,
                getLocationAddressProvider,
                analyticsHelperProvider,
                userPreferencesHelperProvider));

    // The beep use case is consumed only by the map presenter, so it can be wired after the
    // scooter presenter.
    this.provideBeepMyTelrotraProvider =
        DoubleCheck.provider(
            MyTelrotraModule_ProvideBeepMyTelrotraFactory.create(
                builder.myTelrotraModule,
                myTelrotraDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Unlike the four MyTelrotraModule use cases, this one also takes the analytics helper
    // provider.
    this.getLineFeatureUseCaseProvider =
        DoubleCheck.provider(
            MotoModule_GetLineFeatureUseCaseFactory.create(
                builder.motoModule,
                mapboxDataRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider,
                analyticsHelperProvider));

    // Memoized, so the two injections in injectMyTelrotraMapFragment receive the same presenter
    // object.
    this.myTelrotraMapPresenterProvider =
        DoubleCheck.provider(
            MyTelrotraMapPresenter_Factory.create(
                provideBeepMyTelrotraProvider, getLineFeatureUseCaseProvider));

    // Context is needed only by the two managers below, so its provider is created just before
    // them.
    this.contextProvider = new ContextProvider(builder.applicationComponent);

    // GeoJsonManager and VehicleManager are each memoized, so every map fragment injected here
    // shares one of each.
    this.geoJsonManagerProvider =
        DoubleCheck.provider(GeoJsonManager_Factory.create(contextProvider));

    this.vehicleManagerProvider =
        DoubleCheck.provider(VehicleManager_Factory.create(contextProvider));

    // Safe to assign last, since only getLocationHelper reads it, and that runs at injection time
    // after initialize has finished.
    this.motoModule = builder.motoModule;
  }

  /**
   * Returns the Activity held for this component; the first call runs ActivityModule's factory,
   * and later calls return that same object.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Delegates to the private injector and drops its return value, since the fields are set on the
   * passed object in place.
   */
  @Override
  public void inject(MyTelrotraActivity myTelrotraActivity) {
    injectMyTelrotraActivity(myTelrotraActivity);
  }

  @Override
  public void inject(MyTelrotraFragment myTelrotraFragment) {
    injectMyTelrotraFragment(myTelrotraFragment);
  }

  @Override
  public void inject(MyTelrotraMapFragment myTelrotraMapFragment) {
    injectMyTelrotraMapFragment(myTelrotraMapFragment);
  }

  /**
   * Sets the four base-activity fields straight from the application component, checking each for
   * null, then the MyTelrotra presenter.
   */
  private MyTelrotraActivity injectMyTelrotraActivity(MyTelrotraActivity instance) {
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
    // The first injection creates the presenter from the pair use case and the two helpers; later
    // injections through this component reuse it.
    MyTelrotraActivity_MembersInjector.injectPresenter(instance, myTelrotraPresenterProvider.get());
    return instance;
  }

  /**
   * Sets only the navigator through the base fragment injector and the shared scooter presenter
   * through the base view fragment injector.
   */
  private MyTelrotraFragment injectMyTelrotraFragment(MyTelrotraFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    BaseViewFragment_MembersInjector.injectPresenter(instance, myTelrotraScooterPresenterProvider.get());
    return instance;
  }

  /**
   * Works base classes first: the navigator, then the presenter through the base view fragment
   * injector and again through the map fragment's own injector, then both managers and a
   * LocationHelper.
   */
  private MyTelrotraMapFragment injectMyTelrotraMapFragment(MyTelrotraMapFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.navigator(),
            "Cannot return null from a non-@Nullable component method"));
    BaseViewFragment_MembersInjector.injectPresenter(instance, myTelrotraMapPresenterProvider.get());
    MyTelrotraMapFragment_MembersInjector.injectPresenter(
        instance, myTelrotraMapPresenterProvider.get());
    MyTelrotraMapFragment_MembersInjector.injectGeoJsonManager(
        instance, geoJsonManagerProvider.get());
    MyTelrotraMapFragment_MembersInjector.injectVehicleManager(
        instance, vehicleManagerProvider.get());
    // The one dependency here not drawn from a memoized provider; see getLocationHelper.
    MyTelrotraMapFragment_MembersInjector.injectLocationHelper(
        instance, getLocationHelper());
    return instance;
  }

  /**
   * Collects the four inputs for one component. Each setter rejects null at once with
   * NullPointerException and returns the builder for chaining, and setting an input twice keeps
   * the later value.
   */
  public static final class Builder {
    private MyTelrotraModule myTelrotraModule;

    private MotoModule motoModule;

    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * ActivityModule and ApplicationComponent have no default and must be set, or build() throws
     * IllegalStateException. MyTelrotraModule and MotoModule fall back to new instances when not
     * supplied.
     */
    public MyTelrotraComponent build() {
      // Fails on a missing ActivityModule before any default module is created.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (myTelrotraModule == null) {
        this.myTelrotraModule = new MyTelrotraModule();
      }
      if (motoModule == null) {
        this.motoModule = new MotoModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The component copies what it needs from the builder in initialize and keeps no reference
      // to it, so later builder changes do not reach this component.
      return new DaggerMyTelrotraComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder myTelrotraModule(MyTelrotraModule myTelrotraModule) {
      this.myTelrotraModule = Preconditions.checkNotNull(myTelrotraModule);
      return this;
    }

    public Builder motoModule(MotoModule motoModule) {
      this.motoModule = Preconditions.checkNotNull(motoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Defers the repository lookup until a use case factory needs it; a null from the component
   * raises NullPointerException with the message below.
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
   * Passed to all six use case factories: pair, lock, unlock, beep, address and route.
   */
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

  /**
   * Passed to the same six use case factories as the executor provider, and like it fails with
   * NullPointerException when the component returns null.
   */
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

  /**
   * Used by both presenters and the route use case; injectMyTelrotraActivity calls the component
   * for this helper directly instead.
   */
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
   * Used by both presenters; getLocationHelper and injectMyTelrotraActivity call the component for
   * this helper directly instead.
   */
  private static class UserPreferencesHelperProvider implements Provider<UserPreferencesHelper> {
    private final ApplicationComponent applicationComponent;

    UserPreferencesHelperProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserPreferencesHelper get() {
      return Preconditions.checkNotNull(
          applicationComponent.userPreferencesHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the GeoJsonManager and VehicleManager factories.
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

  /**
   * Feeds the address and route use cases that MotoModule builds.
   */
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
}
