/*
 * Dagger members injector that fills the @Inject fields of SocialRegisterFragment: the Navigator
 * declared on the base fragment, the sign-up presenter and the social account helper. Each
 * injectMembers call takes one value from each provider, so any sharing of instances is decided by
 * the providers passed in, not here. The static inject methods write the fields directly, which is
 * why those fields cannot be private.
 */
package com.telrotra.android.presentation.registration;

import com.telrotra.android.common.helpers.socialAccounts.SocialAccountHelper;
import com.telrotra.android.presentation.base.BaseFragment_MembersInjector;
import com.telrotra.android.presentation.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialRegisterFragment_MembersInjector
    implements MembersInjector<SocialRegisterFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SocialSignUpPresenter> presenterProvider;

  private final Provider<SocialAccountHelper> socialAccountHelperProvider;

  public SocialRegisterFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<SocialSignUpPresenter> presenterProvider,
      Provider<SocialAccountHelper> socialAccountHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.socialAccountHelperProvider = socialAccountHelperProvider;
  }

  public static MembersInjector<SocialRegisterFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<SocialSignUpPresenter> presenterProvider,
      Provider<SocialAccountHelper> socialAccountHelperProvider) {
    return new SocialRegisterFragment_MembersInjector(
        navigatorProvider, presenterProvider, socialAccountHelperProvider);
  }

  @Override
  public void injectMembers(SocialRegisterFragment instance) {
    // The base-class field is set first, through the base fragment's own injector.
    BaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSocialAccountHelper(instance, socialAccountHelperProvider.get());
  }

  public static void injectPresenter(
      SocialRegisterFragment instance, SocialSignUpPresenter presenter) {
    // Direct field write; the field must stay visible within the package.
    instance.presenter = presenter;
  }

  public static void injectSocialAccountHelper(
      SocialRegisterFragment instance, SocialAccountHelper socialAccountHelper) {
    instance.socialAccountHelper = socialAccountHelper;
  }
}
