/*
 * Supplies the application-wide objects to Dagger. It keeps the Application given at construction
 * and hands it out as the @ApplicationContext Context. From that context it builds the helpers and
 * the API service, and it binds the executor and repository interfaces to concrete classes that
 * Dagger builds elsewhere and passes in. Every provider except provideGeocoder carries @Singleton,
 * so each such object is created once per component, while a Geocoder is built on every request.
 * Several providers call provideApplicationContext() directly instead of taking a Context
 * parameter; this is harmless because that call only returns the stored field, so nothing is
 * duplicated.
 */
package com.telrotra.android.common.di.modules;

import android.app.Application;
import android.content.Context;
import android.location.Geocoder;

import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.executor.JobExecutor;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.executor.UIThread;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.NotificationHelper;
import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;
import com.telrotra.android.common.helpers.mapbox.MapboxHelper;
import com.telrotra.android.data.MapboxDataRepository;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.domain.repository.MapboxRepository;
import com.telrotra.android.domain.repository.MotoRepository;
import com.telrotra.android.domain.repository.MyTelrotraRepository;
import com.telrotra.android.domain.repository.UserRepository;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.Provides;

import java.util.Locale;

import javax.inject.Singleton;

/**
 * Module to include all the common dependencies used by all layers.
 */
@dagger.Module
public class ApplicationModule {

  /**
   * Set once in the constructor and never reassigned. It is the only source of every Context this
   * module hands out, so all helpers built here share the application-level context and not an
   * Activity one.
   */
  private final Application application;

  public ApplicationModule(Application application) {
    this.application = application;
  }

  @ApplicationContext @Provides @Singleton Context provideApplicationContext() {
    return this.application;
  }

  @Provides @Singleton PreferencesHelper providePreferencesHelper() {
    return new PreferencesHelper(provideApplicationContext());
  }

  @Provides @Singleton UserPreferencesHelper provideUserPreferencesHelper() {
    return new UserPreferencesHelper(provideApplicationContext());
  }

  @Provides @Singleton AnalyticsHelper provideAnalyticsHelper() {
    return new AnalyticsHelper(provideApplicationContext());
  }

  @Provides @Singleton NotificationHelper provideNotificationHelper() {
    return new NotificationHelper(provideApplicationContext());
  }

  /**
   * Delegates creation to APIService.Creator, so how the service is configured lives there and not
   * in this module.
   */
  @Provides @Singleton APIService provideApiService() {
    return APIService.Creator.newAPIService(provideApplicationContext());
  }

  /**
   * Left unscoped on purpose: every injection point gets a fresh Geocoder, fixed to the device's
   * default Locale at the moment it is built. A later locale change reaches only Geocoders created
   * after it.
   */
  @Provides Geocoder provideGeocoder(@ApplicationContext Context context) {
    return new Geocoder(context, Locale.getDefault());
  }

  @Provides @Singleton MapboxHelper provideMapboxHelper(@ApplicationContext Context context) {
    return new MapboxHelper(context);
  }

  /**
   * Mixes the two ways of getting dependencies. The Navigator comes from the graph, while the
   * context is fetched by a direct call.
   */
  @Provides @Singleton DeepLinkHelper provideDeepLinkHelper(Navigator navigator) {
    return new DeepLinkHelper(provideApplicationContext(), navigator);
  }

  /**
   * This provider and the ones below return their argument unchanged. They only let callers ask
   * for the interface type while Dagger builds the concrete class (UIThread, JobExecutor and the
   * data repositories).
   */
  @Provides @Singleton PostExecutionThread providePostExecutionThread(UIThread uiThread) {
    return uiThread;
  }

  @Provides @Singleton ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
    return jobExecutor;
  }

  // repositories
  @Provides @Singleton UserRepository provideUserDataRepository(UserDataRepository userDataRepository) {
    return userDataRepository;
  }

  @Provides @Singleton MotoRepository provideMotoDataRepository(MotoDataRepository motoDataRepository) {
    return motoDataRepository;
  }

  @Provides @Singleton MapboxRepository provideMapboxDataRepository(MapboxDataRepository mapboxDataRepository) {
    return mapboxDataRepository;
  }

  @Provides @Singleton MyTelrotraRepository provideMyTelrotraDataRepository(MyTelrotraDataRepository myTelrotraDataRepository) {
    return myTelrotraDataRepository;
  }
}
