/*
 * Supplies a VerifySettingsFragment with its dependencies through Dagger's MembersInjector
 * interface. The constructor and create only store the two providers, so nothing is resolved until
 * injectMembers, which calls get() on each provider, sets the inherited navigator through the base
 * fragment's injector and then sets the presenter.
 */
package com.telrotra.android.presentation.settings;

import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifySettingsFragment_MembersInjector implements MembersInjector<VerifySettingsFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<VerifyPhonePresenter> verifyPresenterProvider;

  public VerifySettingsFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<VerifyPhonePresenter> verifyPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.verifyPresenterProvider = verifyPresenterProvider;
  }

  public static MembersInjector<VerifySettingsFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<VerifyPhonePresenter> verifyPresenterProvider) {
    return new VerifySettingsFragment_MembersInjector(navigatorProvider, verifyPresenterProvider);
  }

  @Override
  public void injectMembers(VerifySettingsFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectVerifyPresenter(instance, verifyPresenterProvider.get());
  }

  /**
   * Writes the field directly, so verifyPresenter in the fragment must stay visible within this
   * package.
   */
  public static void injectVerifyPresenter(VerifySettingsFragment instance,
      VerifyPhonePresenter verifyPresenter) {
    instance.verifyPresenter = verifyPresenter;
  }
}
