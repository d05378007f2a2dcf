/*
 * Assigns the two @Inject fields of BottomPaymentDialog. injectMembers fetches one value from each
 * provider per call and writes it through the static setters, which the factory also calls
 * directly after construction. The setters can assign the fields because those fields have default
 * access and this class shares their package.
 */
package com.telrotra.android.common.custom.paymentDialog;

import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomPaymentDialog_MembersInjector
    implements MembersInjector<BottomPaymentDialog> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  public BottomPaymentDialog_MembersInjector(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
  }

  public static MembersInjector<BottomPaymentDialog> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    return new BottomPaymentDialog_MembersInjector(
        preferencesHelperProvider, userPreferencesHelperProvider);
  }

  /**
   * Does not construct anything; it is meant for an instance that already exists, and its order
   * matches the factory's: preferences first, then user preferences.
   */
  @Override
  public void injectMembers(BottomPaymentDialog instance) {
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(
      BottomPaymentDialog instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectUserPreferencesHelper(
      BottomPaymentDialog instance, UserPreferencesHelper userPreferencesHelper) {
    instance.userPreferencesHelper = userPreferencesHelper;
  }
}
