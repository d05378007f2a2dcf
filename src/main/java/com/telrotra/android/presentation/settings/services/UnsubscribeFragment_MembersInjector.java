/*
 * Fills UnsubscribeFragment's injected members. injectMembers takes a navigator and a presenter
 * from their providers and hands each to the base-class injector that owns the matching field,
 * navigator first. Each call asks the providers again, so their scoping decides whether instances
 * are shared.
 */
package com.telrotra.android.presentation.settings.services;

import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnsubscribeFragment_MembersInjector implements MembersInjector<UnsubscribeFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<UnsubscribePresenter> presenterProvider;

  public UnsubscribeFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<UnsubscribePresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UnsubscribeFragment> create(Provider<Navigator> navigatorProvider,
      Provider<UnsubscribePresenter> presenterProvider) {
    return new UnsubscribeFragment_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(UnsubscribeFragment instance) {
    // The navigator field belongs to BaseFragment and the presenter to BaseViewFragment, which is
    // why two separate injector helpers are used.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
