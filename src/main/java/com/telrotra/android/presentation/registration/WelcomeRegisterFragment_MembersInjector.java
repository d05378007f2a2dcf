/*
 * Injects a WelcomeRegisterFragment: the navigator through the base fragment injector, then the
 * preferences helper the fragment uses to reset the register flow when the e-mail button is
 * tapped. Each injectMembers call asks both providers for a value.
 */
package com.telrotra.android.presentation.registration;

import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeRegisterFragment_MembersInjector
    implements MembersInjector<WelcomeRegisterFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserPreferencesHelper> userPreferencesHelperProvider;

  public WelcomeRegisterFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.userPreferencesHelperProvider = userPreferencesHelperProvider;
  }

  public static MembersInjector<WelcomeRegisterFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<UserPreferencesHelper> userPreferencesHelperProvider) {
    return new WelcomeRegisterFragment_MembersInjector(navigatorProvider, userPreferencesHelperProvider);
  }

  @Override
  public void injectMembers(WelcomeRegisterFragment instance) {
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectUserPreferencesHelper(instance, userPreferencesHelperProvider.get());
  }

  /**
   * Assigns the package-private field directly and can be called on its own to set just this
   * field, without any providers.
   */
  public static void injectUserPreferencesHelper(
      WelcomeRegisterFragment instance, UserPreferencesHelper userPreferencesHelper) {
    instance.userPreferencesHelper = userPreferencesHelper;
  }
}
