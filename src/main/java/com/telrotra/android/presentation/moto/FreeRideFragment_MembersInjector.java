/*
 * Fills FreeRideFragment's injected members when the user component injects it: the navigator
 * declared on the base fragment and the presenter declared on the base view fragment, each taken
 * from its Provider at injection time. The static helpers of those base classes do the field
 * writes, so this class only chooses which provider feeds which member.
 */
package com.telrotra.android.presentation.moto;

import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FreeRideFragment_MembersInjector implements MembersInjector<FreeRideFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<FreeRidePresenter> presenterProvider;

  public FreeRideFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<FreeRidePresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FreeRideFragment> create(Provider<Navigator> navigatorProvider,
      Provider<FreeRidePresenter> presenterProvider) {
    return new FreeRideFragment_MembersInjector(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FreeRideFragment instance) {
    // Providers are read here rather than in the constructor, so each injection asks for its
    // values afresh.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
