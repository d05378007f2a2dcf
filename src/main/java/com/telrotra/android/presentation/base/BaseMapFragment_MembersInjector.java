/*
 * Dagger injector for BaseMapFragment, which declares no injected fields of its own. For each
 * injection it takes one navigator and one presenter and passes them to the static helpers of the
 * BaseFragment and BaseViewFragment injectors, which write the inherited fields.
 */
package com.telrotra.android.presentation.base;

import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMapFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseMapFragment<T>> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<T> presenterProvider;

  public BaseMapFragment_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<T> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseMapFragment<T>> create(
      Provider<Navigator> navigatorProvider, Provider<T> presenterProvider) {
    return new BaseMapFragment_MembersInjector<T>(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseMapFragment<T> instance) {
    // The navigator is filled first and then the presenter, the same order the BaseViewFragment
    // injector uses.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseViewFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
