/*
 * Declares a per-activity component that combines PaymentModule and UserModule with ActivityModule
 * and depends on ApplicationComponent. It serves the payment, subscription and main screens listed
 * below, and each build must be given the application component.
 */
package com.telrotra.android.common.di.components;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.PaymentModule;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.presentation.main.MainActivity;
import com.telrotra.android.presentation.payment.PaymentActivity;
import com.telrotra.android.presentation.payment.PaymentTopUpFragment;
import com.telrotra.android.presentation.subscription.SubscribeFragment;
import com.telrotra.android.presentation.subscription.SubscriptionActivity;

import dagger.Component;

/** A scope component for presenters instances. */
@PerActivity
@Component(
    dependencies = {ApplicationComponent.class},
    modules = {ActivityModule.class, PaymentModule.class, UserModule.class})
public interface UserAndPaymentComponent extends ActivityComponent {
  void inject(PaymentActivity paymentActivity);

  // MainActivity is injected here, so its members are limited to user, payment, activity and
  // application-level bindings.
  void inject(MainActivity mainActivity);

  void inject(PaymentTopUpFragment paymentTopUpFragment);

  void inject(SubscribeFragment subscribeFragment);

  void inject(SubscriptionActivity subscriptionActivity);
}
