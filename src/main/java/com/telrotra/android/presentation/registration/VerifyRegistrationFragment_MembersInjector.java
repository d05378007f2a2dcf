/*
 * Fills the injected fields of a VerifyRegistrationFragment from three providers kept since
 * construction. injectMembers sets the base fragment's navigator first, through the base injector,
 * and then the two presenters through this class's static setters.
 */
package com.telrotra.android.presentation.registration;

import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the navigator through the base fragment injector, then the verify and create presenters.
 * Each call takes a fresh get() from its provider.
 */
public final class VerifyRegistrationFragment_MembersInjector
    implements MembersInjector<VerifyRegistrationFragment> {
  /**
   * The providers are final and set once, and the injector keeps no other state, so one instance
   * can inject any number of fragments.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<VerifyPresenter> verifyPresenterProvider;

  private final Provider<CreatePresenter> createPresenterProvider;

  public VerifyRegistrationFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<VerifyPresenter> verifyPresenterProvider,
      Provider<CreatePresenter> createPresenterProvider) {
    this.navigatorProvider = navigatorProvider;
    this.verifyPresenterProvider = verifyPresenterProvider;
    this.createPresenterProvider = createPresenterProvider;
  }

  /**
   * Returns a new injector on each call and stores the providers as given, without checking them
   * for null.
   */
  public static MembersInjector<VerifyRegistrationFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<VerifyPresenter> verifyPresenterProvider,
      Provider<CreatePresenter> createPresenterProvider) {
    return new VerifyRegistrationFragment_MembersInjector(
        navigatorProvider, verifyPresenterProvider, createPresenterProvider);
  }

  @Override
  public void injectMembers(VerifyRegistrationFragment instance) {
    // The navigator is set before the presenters, so a fragment never has presenters without a
    // navigator.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectVerifyPresenter(instance, verifyPresenterProvider.get());
    injectCreatePresenter(instance, createPresenterProvider.get());
  }

  /**
   * These static setters assign the fields directly, so the presenter fields must stay
   * non-private.
   */
  public static void injectVerifyPresenter(
      VerifyRegistrationFragment instance, VerifyPresenter verifyPresenter) {
    instance.verifyPresenter = verifyPresenter;
  }

  public static void injectCreatePresenter(
      VerifyRegistrationFragment instance, CreatePresenter createPresenter) {
    instance.createPresenter = createPresenter;
  }
}
