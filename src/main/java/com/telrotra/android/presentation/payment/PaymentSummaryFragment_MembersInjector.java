package com.telrotra.android.presentation.payment;

import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the two injected members of PaymentSummaryFragment. Each injectMembers call takes a
 * Navigator and a SummaryPresenter from its providers and passes them to the BaseFragment and
 * BaseViewFragment injectors, which set the inherited fields.
 */
public final class PaymentSummaryFragment_MembersInjector implements MembersInjector<PaymentSummaryFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SummaryPresenter> presenterProvider;

  public PaymentSummaryFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<SummaryPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory, equivalent to the constructor.
   */
  public static MembersInjector<PaymentSummaryFragment> create(
      Provider<Navigator> navigatorProvider, Provider<SummaryPresenter> presenterProvider) {
    return new PaymentSummaryFragment_MembersInjector(navigatorProvider, presenterProvider);
  }

  /**
   * The navigator is set before the presenter. get() is called on every injection, so the
   * providers' scoping decides whether instances are shared.
   */
  @Override
  public void injectMembers(PaymentSummaryFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
