/*
 * Injects MyTelrotraFragment by setting the navigator through BaseFragment_MembersInjector and the
 * MyTelrotraScooterPresenter through BaseViewFragment_MembersInjector, with one get from each
 * provider per call. The fragment starts this from injectComponentOnCreate, which passes itself to
 * the host activity's cached component, so it must be attached to MyTelrotraActivity at that
 * point. create is a static factory that does the same as the constructor.
 */
package com.telrotra.android.presentation.myTelrotra;

import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.base.BaseViewFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTelrotraFragment_MembersInjector
    implements MembersInjector<MyTelrotraFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<MyTelrotraScooterPresenter> presenterProvider;

  public MyTelrotraFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<MyTelrotraScooterPresenter> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyTelrotraFragment> create(Provider<Navigator> navigatorProvider,
      Provider<MyTelrotraScooterPresenter> presenterProvider) {
    return new MyTelrotraFragment_MembersInjector(navigatorProvider, presenterProvider);
  }

  /**
   * The navigator is set before the presenter, using the same order as the base classes'
   * injectors.
   */
  @Override
  public void injectMembers(MyTelrotraFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
