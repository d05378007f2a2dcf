/*
 * Declares a per-activity component with only ActivityModule and UserModule on top of the
 * ApplicationComponent dependency. It serves splash, registration, settings and notification
 * screens along with some payment and ride screens. Any injected member of these targets must
 * therefore be satisfiable without PaymentModule or MotoModule.
 */
package com.telrotra.android.common.di.components;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.presentation.main.SplashActivity;
import com.telrotra.android.presentation.moto.FreeRideFragment;
import com.telrotra.android.presentation.notificationHub.NotificationHubFragment;
import com.telrotra.android.presentation.payment.PaymentMethodsFragment;
import com.telrotra.android.presentation.registration.SignUpFragment;
import com.telrotra.android.presentation.registration.SocialRegisterFragment;
import com.telrotra.android.presentation.registration.VerifyRegistrationFragment;
import com.telrotra.android.presentation.settings.LanguageFragment;
import com.telrotra.android.presentation.settings.SettingsActivity;
import com.telrotra.android.presentation.settings.VerifySettingsFragment;
import com.telrotra.android.presentation.settings.services.UnsubscribeFragment;

import dagger.Component;

/** A scope component for user's managed resources instances. */
@PerActivity
@Component(
    dependencies = {ApplicationComponent.class},
    modules = {ActivityModule.class, UserModule.class})
public interface UserComponent extends ActivityComponent {
  // PaymentMethodsFragment is injected by this component rather than a payment one, so none of its
  // injected members can come from PaymentModule.
  void inject(PaymentMethodsFragment paymentMethodsFragment);

  void inject(SettingsActivity settingsActivity);

  void inject(LanguageFragment languageFragment);

  void inject(UnsubscribeFragment unsubscribeFragment);

  // FreeRideFragment has the same limit, since MotoModule is not installed in this component.
  void inject(FreeRideFragment freeRideFragment);

  void inject(SplashActivity splashActivity);

  void inject(NotificationHubFragment notificationHubFragment);

  void inject(VerifyRegistrationFragment verifyRegistrationFragment);

  void inject(SignUpFragment signUpFragment);

  void inject(SocialRegisterFragment socialRegisterFragment);

  void inject(VerifySettingsFragment verifySettingsFragment);
}
