/*
 * Dagger injector for BaseFragment that fills its single navigator field from one provider, taking
 * a fresh value on each injectMembers call.
 */
package com.telrotra.android.presentation.base;

import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Navigator> navigatorProvider;

  public BaseFragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Navigator> navigatorProvider) {
    return new BaseFragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * This is static, so the BaseViewFragment and BaseMapFragment injectors can call it to fill the
   * navigator field they inherit.
   */
  public static void injectNavigator(BaseFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
