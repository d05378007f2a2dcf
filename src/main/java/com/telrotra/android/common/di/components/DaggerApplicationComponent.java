/*
 * Builds and holds the app's shared object graph from one ApplicationModule. Each dependency sits
 * behind a DoubleCheck provider, so it is created on the first get() and that same instance is
 * returned afterwards for the life of this component. The Builder must receive the module before
 * build(), and the constructor then wires every provider in dependency order. The inject methods
 * fill fields on activities, services, receivers and network helpers, and the accessor methods
 * hand out the shared instances. LocationHelper, StopRide, AddPointsWithSync and
 * ScooterServicePresenter are not cached: a new one is made on each injection, built from the
 * shared singletons.
 */
package com.telrotra.android.common.di.components;

import android.content.Context;

import com.telrotra.android.TelrotraApplication;
import com.telrotra.android.TelrotraFCMService;
import com.telrotra.android.TelrotraFCMService_MembersInjector;
import com.telrotra.android.common.di.modules.ApplicationModule;
import com.telrotra.android.common.di.modules.ApplicationModule_ProvideAnalyticsHelperFactory;
import com.telrotra.android.common.di.modules.ApplicationModule_ProvideApiServiceFactory;
import com.telrotra.android.common.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.telrotra.android.common.di.modules.ApplicationModule_ProvideDeepLinkHelperFactory;
import com.telrotra.android.common.di.modules.ApplicationModule_ProvideMapboxHelperFactory;
import com.telrotra.android.common.di.modules.ApplicationModule_ProvideMotoDataRepositoryFactory;
import com.telrotra.android.common.di.modules.ApplicationModule_ProvideNotificationHelperFactory;
import com.telrotra.android.common.di.modules.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.telrotra.android.common.di.modules.ApplicationModule_ProvidePreferencesHelperFactory;
import com.telrotra.android.common.di.modules.ApplicationModule_ProvideThreadExecutorFactory;
import com.telrotra.android.common.di.modules.ApplicationModule_ProvideUserPreferencesHelperFactory;
import com.telrotra.android.common.executor.JobExecutor;
import com.telrotra.android.common.executor.JobExecutor_Factory;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.executor.UIThread;
import com.telrotra.android.common.executor.UIThread_Factory;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.NotificationHelper;
import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;
import com.telrotra.android.common.helpers.location.LocationHelper;
import com.telrotra.android.common.helpers.mapbox.MapboxHelper;
import com.telrotra.android.common.logging.OkHttpLoggingInterceptor;
import com.telrotra.android.common.logging.OkHttpLoggingInterceptor_MembersInjector;
import com.telrotra.android.data.MapboxDataRepository;
import com.telrotra.android.data.MapboxDataRepository_Factory;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.data.MotoDataRepository_Factory;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.data.MyTelrotraDataRepository_Factory;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.data.PaymentDataRepository_Factory;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.data.UserDataRepository_Factory;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.data.repository.remote.AuthenticationHelper;
import com.telrotra.android.data.repository.remote.AuthenticationHelper_MembersInjector;
import com.telrotra.android.data.repository.remote.ServiceInterceptor;
import com.telrotra.android.data.repository.remote.ServiceInterceptor_MembersInjector;
import com.telrotra.android.domain.interactor.moto.AddPointsWithSync;
import com.telrotra.android.domain.interactor.moto.StopRide;
import com.telrotra.android.domain.repository.MotoRepository;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.base.BaseActivity_MembersInjector;
import com.telrotra.android.presentation.moto.LocationUpdateService;
import com.telrotra.android.presentation.moto.LocationUpdateService_MembersInjector;
import com.telrotra.android.presentation.moto.ScooterServicePresenter;
import com.telrotra.android.presentation.moto.ScooterServicePresenter_Factory;
import com.telrotra.android.presentation.navigation.Navigator;
import com.telrotra.android.presentation.navigation.Navigator_Factory;
import com.telrotra.android.presentation.receivers.LocationServiceDataProvider;
import com.telrotra.android.presentation.receivers.LocationServiceDataProvider_LocationServiceDataReceiver_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every provider field is assigned exactly once, in initialize, and none is reassigned later, so
   * each one hands out a single lazily created instance per component.
   */
  private Provider<Navigator> navigatorProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<UserPreferencesHelper> provideUserPreferencesHelperProvider;

  private Provider<AnalyticsHelper> provideAnalyticsHelperProvider;

  private Provider<APIService> provideApiServiceProvider;

  private Provider<Context> provideApplicationContextProvider;

  /**
   * The concrete repository, cached on its own; the MotoRepository-typed provider below is built
   * from this one.
   */
  private Provider<MotoDataRepository> motoDataRepositoryProvider;

  /**
   * Typed as the MotoRepository interface and produced by the module's method, which is given the
   * concrete provider above; StopRide and AddPointsWithSync draw on this one.
   */
  private Provider<MotoRepository> provideMotoDataRepositoryProvider;

  private Provider<JobExecutor> jobExecutorProvider;

  /**
   * Produced by the module from the JobExecutor provider; the module result is cached separately
   * from the JobExecutor itself.
   */
  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<UIThread> uIThreadProvider;

  /**
   * Produced by the module from the UIThread provider, cached in the same way as the thread
   * executor.
   */
  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  private Provider<DeepLinkHelper> provideDeepLinkHelperProvider;

  private Provider<UserDataRepository> userDataRepositoryProvider;

  private Provider<PaymentDataRepository> paymentDataRepositoryProvider;

  private Provider<MapboxDataRepository> mapboxDataRepositoryProvider;

  private Provider<MapboxHelper> provideMapboxHelperProvider;

  private Provider<MyTelrotraDataRepository> myTelrotraDataRepositoryProvider;

  /**
   * Reached only through Builder.build(), which has already checked that the module is set;
   * initialize reads that module from the builder.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached: each call makes a new LocationHelper, but the context and UserPreferencesHelper it
   * receives are the shared instances.
   */
  private LocationHelper getLocationHelper() {
    return new LocationHelper(provideApplicationContextProvider.get(), provideUserPreferencesHelperProvider.get());
  }

  /**
   * A new use case on each call; it shares the cached repository, thread executor and
   * post-execution thread with every other use case.
   */
  private StopRide getStopRide() {
    return new StopRide(provideMotoDataRepositoryProvider.get(), provideThreadExecutorProvider.get(), providePostExecutionThreadProvider.get());
  }

  /**
   * Built from the same three shared dependencies as StopRide, also anew on each call.
   */
  private AddPointsWithSync getAddPointsWithSync() {
    return new AddPointsWithSync(provideMotoDataRepositoryProvider.get(), provideThreadExecutorProvider.get(), providePostExecutionThreadProvider.get());
  }

  /**
   * Each call builds a fresh presenter with its own new StopRide and AddPointsWithSync, so two
   * injected receivers never share a presenter or its use cases.
   */
  private ScooterServicePresenter getScooterServicePresenter() {
    return ScooterServicePresenter_Factory.newScooterServicePresenter(getStopRide(), getAddPointsWithSync(), providePreferencesHelperProvider.get(), provideUserPreferencesHelperProvider.get(), provideNotificationHelperProvider.get(), provideAnalyticsHelperProvider.get());
  }

  /**
   * The order of assignments matters: a factory is handed provider fields, not values, so any
   * field it takes must already be assigned or the factory would be given null. For example, the
   * moto repository comes after the API service and preferences providers, and the deep link
   * helper comes after the navigator.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Navigator has no dependencies, so it can come first; the deep link helper factory later
    // captures this provider.
    this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create());
    // The module-backed factories hold the builder's module; its provide methods run only when a
    // provider's get() is first called, not here.
    this.providePreferencesHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferencesHelperFactory.create(builder.applicationModule));
    this.provideUserPreferencesHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideUserPreferencesHelperFactory.create(builder.applicationModule));
    this.provideAnalyticsHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticsHelperFactory.create(builder.applicationModule));
    this.provideApiServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideApiServiceFactory.create(builder.applicationModule));
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    // Needs the API service and PreferencesHelper providers, both assigned just above.
    this.motoDataRepositoryProvider = DoubleCheck.provider(MotoDataRepository_Factory.create(provideApiServiceProvider, providePreferencesHelperProvider));
    // Takes the concrete repository provider, so this line must follow the one before it.
    this.provideMotoDataRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideMotoDataRepositoryFactory.create(builder.applicationModule, motoDataRepositoryProvider));
    this.jobExecutorProvider = DoubleCheck.provider(JobExecutor_Factory.create());
    // Wraps the JobExecutor provider assigned on the previous line.
    this.provideThreadExecutorProvider = DoubleCheck.provider(ApplicationModule_ProvideThreadExecutorFactory.create(builder.applicationModule, jobExecutorProvider));
    this.uIThreadProvider = DoubleCheck.provider(UIThread_Factory.create());
    // Wraps the UIThread provider assigned on the previous line.
    this.providePostExecutionThreadProvider = DoubleCheck.provider(ApplicationModule_ProvidePostExecutionThreadFactory.create(builder.applicationModule, uIThreadProvider));
    this.provideNotificationHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideNotificationHelperFactory.create(builder.applicationModule));
    // Depends on navigatorProvider; asking for the deep link helper also creates the navigator if
    // it doesn't exist yet.
    this.provideDeepLinkHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideDeepLinkHelperFactory.create(builder.applicationModule, navigatorProvider));
    this.userDataRepositoryProvider = DoubleCheck.provider(UserDataRepository_Factory.create(provideApiServiceProvider));
    this.paymentDataRepositoryProvider = DoubleCheck.provider(PaymentDataRepository_Factory.create(provideApiServiceProvider, providePreferencesHelperProvider));
    // The Mapbox helper is assigned before the Mapbox repository, although the fields are declared
    // the other way round, because the repository factory takes this provider.
    this.provideMapboxHelperProvider = DoubleCheck.provider(ApplicationModule_ProvideMapboxHelperFactory.create(builder.applicationModule, provideApplicationContextProvider));
    this.mapboxDataRepositoryProvider = DoubleCheck.provider(MapboxDataRepository_Factory.create(provideMapboxHelperProvider, provideUserPreferencesHelperProvider));
    // Needs only the API service provider, so its place among the assignments is free.
    this.myTelrotraDataRepositoryProvider = DoubleCheck.provider(MyTelrotraDataRepository_Factory.create(provideApiServiceProvider));
  }

  /**
   * Nothing is injected into the application object; the call does nothing and creates no
   * dependencies.
   */
  @Override
  public void inject(TelrotraApplication telrotraApplication) {
  }

  /**
   * Each inject overload hands off to a private helper of the same target type; the helper's
   * return value is ignored here.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(AuthenticationHelper authenticationHelper) {
    injectAuthenticationHelper(authenticationHelper);
  }

  @Override
  public void inject(ServiceInterceptor serviceInterceptor) {
    injectServiceInterceptor(serviceInterceptor);
  }

  @Override
  public void inject(OkHttpLoggingInterceptor okHttpLoggingInterceptor) {
    injectOkHttpLoggingInterceptor(okHttpLoggingInterceptor);
  }

  @Override
  public void inject(LocationUpdateService locationUpdateService) {
    injectLocationUpdateService(locationUpdateService);
  }

  @Override
  public void inject(LocationServiceDataProvider.LocationServiceDataReceiver locationServiceDataReceiver) {
    injectLocationServiceDataReceiver(locationServiceDataReceiver);
  }

  @Override
  public void inject(TelrotraFCMService telrotraFCMService) {
    injectTelrotraFCMService(telrotraFCMService);
  }

  /**
   * The accessors return the cached instances; the first call to one creates that object and any
   * dependency it pulls in, and later calls return the same object.
   */
  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public ThreadExecutor threadExecutor() {
    return provideThreadExecutorProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    return providePostExecutionThreadProvider.get();
  }

  @Override
  public Navigator navigator() {
    return navigatorProvider.get();
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    return providePreferencesHelperProvider.get();
  }

  @Override
  public UserPreferencesHelper userPreferencesHelper() {
    return provideUserPreferencesHelperProvider.get();
  }

  @Override
  public AnalyticsHelper analyticsHelper() {
    return provideAnalyticsHelperProvider.get();
  }

  @Override
  public NotificationHelper notificationHelper() {
    return provideNotificationHelperProvider.get();
  }

  @Override
  public APIService apiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public UserDataRepository userDataRepository() {
    return userDataRepositoryProvider.get();
  }

  @Override
  public MotoDataRepository motoDataRepository() {
    // Returns the concrete cached repository, which is a separate cached object from the
    // MotoRepository instance given to the use cases.
    return motoDataRepositoryProvider.get();
  }

  @Override
  public PaymentDataRepository paymentDataRepository() {
    return paymentDataRepositoryProvider.get();
  }

  @Override
  public MapboxDataRepository mapboxDataRepository() {
    return mapboxDataRepositoryProvider.get();
  }

  @Override
  public MyTelrotraDataRepository myTelrotraDataRepository() {
    return myTelrotraDataRepositoryProvider.get();
  }

  @Override
  public MapboxHelper mapboxHelper() {
    return provideMapboxHelperProvider.get();
  }

  @Override
  public DeepLinkHelper deepLinkHelper() {
    return provideDeepLinkHelperProvider.get();
  }

  /**
   * Sets four fields from shared providers; every activity injected this way gets the same
   * Navigator and helpers.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, providePreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectUserPreferencesHelper(instance, provideUserPreferencesHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, provideAnalyticsHelperProvider.get());
    return instance;
  }

  /**
   * The field named for a preferences helper receives the UserPreferencesHelper, not the
   * PreferencesHelper.
   */
  private AuthenticationHelper injectAuthenticationHelper(AuthenticationHelper instance) {
    AuthenticationHelper_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    AuthenticationHelper_MembersInjector.injectPreferencesHelper(instance, provideUserPreferencesHelperProvider.get());
    return instance;
  }

  /**
   * Like the authentication helper, this receives the UserPreferencesHelper.
   */
  private ServiceInterceptor injectServiceInterceptor(ServiceInterceptor instance) {
    ServiceInterceptor_MembersInjector.injectPreferencesHelper(instance, provideUserPreferencesHelperProvider.get());
    return instance;
  }

  /**
   * Gets the same shared UserPreferencesHelper as the service interceptor.
   */
  private OkHttpLoggingInterceptor injectOkHttpLoggingInterceptor(OkHttpLoggingInterceptor instance) {
    OkHttpLoggingInterceptor_MembersInjector.injectPreferencesHelper(instance, provideUserPreferencesHelperProvider.get());
    return instance;
  }

  /**
   * The PreferencesHelper is shared, but the LocationHelper is new for each service instance
   * injected.
   */
  private LocationUpdateService injectLocationUpdateService(LocationUpdateService instance) {
    LocationUpdateService_MembersInjector.injectPreferencesHelper(instance, providePreferencesHelperProvider.get());
    LocationUpdateService_MembersInjector.injectLocationHelper(instance, getLocationHelper());
    return instance;
  }

  /**
   * A fresh ScooterServicePresenter chain is built on every injection, while the preferences and
   * notification helpers are the shared instances.
   */
  private LocationServiceDataProvider.LocationServiceDataReceiver injectLocationServiceDataReceiver(LocationServiceDataProvider.LocationServiceDataReceiver instance) {
    LocationServiceDataProvider_LocationServiceDataReceiver_MembersInjector.injectScooterServicePresenter(instance, getScooterServicePresenter());
    LocationServiceDataProvider_LocationServiceDataReceiver_MembersInjector.injectPreferencesHelper(instance, providePreferencesHelperProvider.get());
    LocationServiceDataProvider_LocationServiceDataReceiver_MembersInjector.injectNotificationHelper(instance, provideNotificationHelperProvider.get());
    return instance;
  }

  /**
   * The first injection here may also create the deep link helper and, through it, the navigator.
   */
  private TelrotraFCMService injectTelrotraFCMService(TelrotraFCMService instance) {
    TelrotraFCMService_MembersInjector.injectDeepLinkHelper(instance, provideDeepLinkHelperProvider.get());
    return instance;
  }

  /**
   * Holds the single required module until build() passes it to the component constructor.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException, naming ApplicationModule by its canonical class name, if
     * applicationModule(...) was never called.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * A null argument fails at once in checkNotNull rather than later in build(); calling this
     * again replaces the module, and it returns the builder so calls can be chained.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
