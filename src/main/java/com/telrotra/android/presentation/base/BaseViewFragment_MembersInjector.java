/*
 * Dagger injector for BaseViewFragment with two providers. Each injection fills the inherited
 * navigator through BaseFragment's static helper and then the presenter through its own.
 */
package com.telrotra.android.presentation.base;

import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewFragment_MembersInjector<T extends BasePresenter>
    implements MembersInjector<BaseViewFragment<T>> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<T> presenterProvider;

  public BaseViewFragment_MembersInjector(
      Provider<Navigator> navigatorProvider, Provider<T> presenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static <T extends BasePresenter> MembersInjector<BaseViewFragment<T>> create(
      Provider<Navigator> navigatorProvider, Provider<T> presenterProvider) {
    return new BaseViewFragment_MembersInjector<T>(navigatorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseViewFragment<T> instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // Calls get() on each provider once per injection.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is static, so the BaseMapFragment injector can reuse it for the presenter field it
   * inherits.
   */
  public static <T extends BasePresenter> void injectPresenter(
      BaseViewFragment<T> instance, T presenter) {
    instance.presenter = presenter;
  }
}
