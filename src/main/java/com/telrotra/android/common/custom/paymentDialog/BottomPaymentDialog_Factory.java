/*
 * Builds BottomPaymentDialog for dependency injection: get constructs it with the activity from
 * its provider, then sets both preference helpers through the members injector's static setters.
 * The fields are therefore still null while the constructor runs and are set before get returns.
 * create only wraps the three providers; newBottomPaymentDialog constructs a dialog without
 * setting the injected fields.
 */
package com.telrotra.android.common.custom.paymentDialog;

import android.app.Activity;

import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomPaymentDialog_Factory implements Factory<BottomPaymentDialog> {
  private final Provider<Activity> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  public BottomPaymentDialog_Factory(
      Provider<Activity> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
  }

  @Override
  public BottomPaymentDialog get() {
    // Each call asks every provider again, so any scoping of the results depends on the providers
    // passed in.
    BottomPaymentDialog instance = new BottomPaymentDialog(contextProvider.get());
    BottomPaymentDialog_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    BottomPaymentDialog_MembersInjector.injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
    return instance;
  }

  public static Factory<BottomPaymentDialog> create(
      Provider<Activity> contextProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    return new BottomPaymentDialog_Factory(contextProvider, preferencesHelperProvider, userPreferencesHelperProvider);
  }

  /** Proxies {@link BottomPaymentDialog#BottomPaymentDialog(Activity)}. */
  public static BottomPaymentDialog newBottomPaymentDialog(Activity context) {
    return new BottomPaymentDialog(context);
  }
}
