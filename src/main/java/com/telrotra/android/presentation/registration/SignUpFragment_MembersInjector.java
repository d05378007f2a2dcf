/*
 * Fills a SignUpFragment's injected fields from five providers. The Navigator is set through the
 * base fragment's injector, and the four presenters by direct field assignment. Each injectMembers
 * call asks every provider for a fresh value, so whether instances are shared between fragments
 * depends on how the providers are scoped.
 */
package com.telrotra.android.presentation.registration;

import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<PasswordPresenter> passwordPresenterProvider;

  private final Provider<ResetPresenter> resetPresenterProvider;

  private final Provider<EmailPresenter> emailPresenterProvider;

  private final Provider<LoginPresenter> loginPresenterProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public SignUpFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<PasswordPresenter> passwordPresenterProvider,
      Provider<ResetPresenter> resetPresenterProvider,
      Provider<EmailPresenter> emailPresenterProvider,
      Provider<LoginPresenter> loginPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.passwordPresenterProvider = passwordPresenterProvider;
    this.resetPresenterProvider = resetPresenterProvider;
    this.emailPresenterProvider = emailPresenterProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  /**
   * Static factory that wraps the same five providers, in the same order as the constructor.
   */
  public static MembersInjector<SignUpFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<PasswordPresenter> passwordPresenterProvider,
      Provider<ResetPresenter> resetPresenterProvider,
      Provider<EmailPresenter> emailPresenterProvider,
      Provider<LoginPresenter> loginPresenterProvider) {
    return new SignUpFragment_MembersInjector(
        navigatorProvider,
        passwordPresenterProvider,
        resetPresenterProvider,
        emailPresenterProvider,
        loginPresenterProvider);
  }

  /**
   * The navigator is injected first, then the presenters, calling get() once per provider for this
   * instance.
   */
  @Override
  public void injectMembers(SignUpFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectPasswordPresenter(instance, passwordPresenterProvider.get());
    injectResetPresenter(instance, resetPresenterProvider.get());
    injectEmailPresenter(instance, emailPresenterProvider.get());
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  /**
   * The static setters assign package-visible fields directly. This is why the presenter fields in
   * SignUpFragment are not private and this class shares its package.
   */
  public static void injectPasswordPresenter(
      SignUpFragment instance, PasswordPresenter passwordPresenter) {
    instance.passwordPresenter = passwordPresenter;
  }

  public static void injectResetPresenter(
      SignUpFragment instance, ResetPresenter resetPresenter) {
    instance.resetPresenter = resetPresenter;
  }

  public static void injectEmailPresenter(
      SignUpFragment instance, EmailPresenter emailPresenter) {
    instance.emailPresenter = emailPresenter;
  }

  public static void injectLoginPresenter(
      SignUpFragment instance, LoginPresenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
