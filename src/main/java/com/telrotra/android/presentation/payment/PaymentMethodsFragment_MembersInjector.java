/*
 * Sets the injected fields of a PaymentMethodsFragment from three providers. The navigator goes
 * through BaseFragment_MembersInjector, and the preferences helper and presenter are written
 * directly into the fragment's fields. A value is taken from each provider every time
 * injectMembers runs, so whether instances are shared is up to the providers.
 */
package com.telrotra.android.presentation.payment;

import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentMethodsFragment_MembersInjector implements MembersInjector<PaymentMethodsFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<PaymentMethodsPresenter> paymentMethodsPresenterProvider;

  public PaymentMethodsFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PaymentMethodsPresenter> paymentMethodsPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.paymentMethodsPresenterProvider = paymentMethodsPresenterProvider;
  }

  public static MembersInjector<PaymentMethodsFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PaymentMethodsPresenter> paymentMethodsPresenterProvider) {
    return new PaymentMethodsFragment_MembersInjector(navigatorProvider, preferencesHelperProvider, paymentMethodsPresenterProvider);
  }

  /**
   * The base class's field is set first, then this class's two fields; each provider is queried
   * once per call.
   */
  @Override
  public void injectMembers(PaymentMethodsFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectPaymentMethodsPresenter(instance, paymentMethodsPresenterProvider.get());
  }

  /**
   * These setters write the fragment's package-visible fields directly, so the injector must stay
   * in the fragment's package and the fields must not become private.
   */
  public static void injectPreferencesHelper(PaymentMethodsFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectPaymentMethodsPresenter(PaymentMethodsFragment instance,
      PaymentMethodsPresenter paymentMethodsPresenter) {
    instance.paymentMethodsPresenter = paymentMethodsPresenter;
  }
}
