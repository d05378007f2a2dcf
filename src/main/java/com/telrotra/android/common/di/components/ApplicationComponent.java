/*
 * Singleton Dagger component built from ApplicationModule that fills @Inject members of app-level
 * classes and hands shared objects to dependent components. Activity-scoped components that
 * declare it as a dependency can reach only the bindings listed in its provision methods, not
 * everything ApplicationModule binds.
 */
package com.telrotra.android.common.di.components;

import android.content.Context;

import com.telrotra.android.TelrotraApplication;
import com.telrotra.android.TelrotraFCMService;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.di.modules.ApplicationModule;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.NotificationHelper;
import com.telrotra.android.common.helpers.deepLink.DeepLinkHelper;
import com.telrotra.android.common.helpers.mapbox.MapboxHelper;
import com.telrotra.android.common.logging.OkHttpLoggingInterceptor;
import com.telrotra.android.data.MapboxDataRepository;
import com.telrotra.android.data.MotoDataRepository;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.data.PaymentDataRepository;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.data.repository.remote.AuthenticationHelper;
import com.telrotra.android.data.repository.remote.ServiceInterceptor;
import com.telrotra.android.presentation.base.BaseActivity;
import com.telrotra.android.presentation.moto.LocationUpdateService;
import com.telrotra.android.presentation.navigation.Navigator;
import com.telrotra.android.presentation.receivers.LocationServiceDataProvider;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = { ApplicationModule.class})
public interface ApplicationComponent {
  // Android creates the Application and Service instances, so their fields are filled by calling
  // these methods rather than through constructors.
  void inject(TelrotraApplication hApplication);
  void inject(TelrotraFCMService hFCMINSTService);

  void inject(OkHttpLoggingInterceptor okHttpLoggingInterceptor);
  void inject(AuthenticationHelper authenticationHelper);
  void inject(ServiceInterceptor serviceInterceptor);

  // Dagger injects only the members visible on the declared parameter type, so an Activity
  // subclass passed here gets only BaseActivity's @Inject fields.
  void inject(BaseActivity baseActivity);
  void inject(LocationUpdateService locationUpdateService);
  void inject(LocationServiceDataProvider.LocationServiceDataReceiver locationServiceReceiver);

  //Exposed to sub-graphs.
  @ApplicationContext Context context();
  // Each provision method is what dependent components see; removing one breaks every component or
  // class there that needs that type.
  Navigator navigator();
  ThreadExecutor threadExecutor();
  PostExecutionThread postExecutionThread();
  PreferencesHelper preferencesHelper();
  UserPreferencesHelper userPreferencesHelper();
  DeepLinkHelper deepLinkHelper();
  APIService apiService();
  MapboxHelper mapboxHelper();
  AnalyticsHelper analyticsHelper();
  NotificationHelper notificationHelper();
  MapboxDataRepository mapboxDataRepository();
  UserDataRepository userDataRepository();
  MyTelrotraDataRepository myTelrotraDataRepository();
  PaymentDataRepository paymentDataRepository();
  MotoDataRepository motoDataRepository();
}
