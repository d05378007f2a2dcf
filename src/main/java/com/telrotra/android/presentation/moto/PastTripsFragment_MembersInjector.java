/*
 * Fills PastTripsFragment's injected fields: the navigator through the base fragment's injector
 * and the presenter through the base view fragment's injector. Each injectMembers call pulls a
 * value from each provider. create is a static shortcut for the constructor.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PastTripsFragment_MembersInjector
    implements MembersInjector<PastTripsFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PastTripsPresenter> presenterProvider;

  public PastTripsFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<PastTripsPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PastTripsFragment> create(
      Provider<Navigator> navigatorProvider, Provider<PastTripsPresenter> presenterProvider) {
    return new PastTripsFragment_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PastTripsFragment instance) {
    // The navigator is set before the presenter; each provider decides whether get returns a
    // shared or a new instance.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
