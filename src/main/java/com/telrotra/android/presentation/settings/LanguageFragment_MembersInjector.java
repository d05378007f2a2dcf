/*
 * Fills LanguageFragment's two injected fields: the Navigator declared in BaseFragment and the
 * LanguagePresenter. injectMembers asks each provider on every call, the base-class field first;
 * whether instances are shared depends on the providers' scopes.
 */
package com.telrotra.android.presentation.settings;

import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageFragment_MembersInjector
    implements MembersInjector<LanguageFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<LanguagePresenter> languagePresenterProvider;

  public LanguageFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<LanguagePresenter> languagePresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.languagePresenterProvider = languagePresenterProvider;
  }

  public static MembersInjector<LanguageFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<LanguagePresenter> languagePresenterProvider) {
    return new LanguageFragment_MembersInjector(navigatorProvider, languagePresenterProvider);
  }

  @Override
  public void injectMembers(LanguageFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectLanguagePresenter(instance, languagePresenterProvider.get());
  }

  public static void injectLanguagePresenter(
      LanguageFragment instance, LanguagePresenter languagePresenter) {
    // Assigns the field directly, which needs languagePresenter to be visible from this package
    // rather than private.
    instance.languagePresenter = languagePresenter;
  }
}
