/*
 * Adapts ApplicationModule.provideGeocoder(Context) to Dagger's Factory interface. Each get()
 * takes a Context from the held provider and has the module build a new Geocoder with the default
 * Locale current at that moment. Since neither the module method nor this factory caches anything,
 * every request yields a separate object.
 */
package com.telrotra.android.common.di.modules;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGeocoderFactory implements Factory<Geocoder> {
  private final ApplicationModule module;

  /**
   * Asked for its Context on every get(), just before the Geocoder is constructed.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideGeocoderFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Geocoder get() {
    return Preconditions.checkNotNull(
        module.provideGeocoder(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Geocoder> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideGeocoderFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#provideGeocoder(Context)}. */
  public static Geocoder proxyProvideGeocoder(ApplicationModule instance, Context context) {
    // Calls the module with a Context the caller already has, bypassing both the provider and the
    // null check.
    return instance.provideGeocoder(context);
  }
}
