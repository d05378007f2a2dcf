package com.telrotra.android.presentation.payment;

import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two injected members of PaymentTopUpFragment. Each injectMembers call takes a
 * Navigator and a WalletPresenter from its providers and passes them to the BaseFragment and
 * BaseViewFragment injectors, which set the inherited fields.
 */
public final class PaymentTopUpFragment_MembersInjector implements MembersInjector<PaymentTopUpFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<WalletPresenter> presenterProvider;

  public PaymentTopUpFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<WalletPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory, equivalent to the constructor.
   */
  public static MembersInjector<PaymentTopUpFragment> create(Provider<Navigator> navigatorProvider,
      Provider<WalletPresenter> presenterProvider) {
    return new PaymentTopUpFragment_MembersInjector(navigatorProvider, presenterProvider);
  }

  /**
   * The navigator is set before the presenter. get() is called on every injection, so the
   * providers' scoping decides whether instances are shared.
   */
  @Override
  public void injectMembers(PaymentTopUpFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
