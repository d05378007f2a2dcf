/*
 * Dagger members injector that fills the fragment's injected fields from two providers.
 * injectMembers first sets the navigator through the base fragment's injector and then writes
 * preferencesHelper directly. Each injection calls get on both providers.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentAddCardFragment_MembersInjector
    implements MembersInjector<PaymentAddCardFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public PaymentAddCardFragment_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<PaymentAddCardFragment> create(
      Provider<Navigator> navigatorProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
    return new PaymentAddCardFragment_MembersInjector(navigatorProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(PaymentAddCardFragment instance) {
    // The base-class field is filled first, then this class's own field.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(
      PaymentAddCardFragment instance, PreferencesHelper preferencesHelper) {
    // Writes straight to the package-private field, so this injector must stay in the fragment's
    // package.
    instance.preferencesHelper = preferencesHelper;
  }
}
