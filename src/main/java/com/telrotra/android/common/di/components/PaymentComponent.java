/*
 * Declares the per-activity payment graph, with ApplicationComponent as a dependency,
 * ActivityModule and PaymentModule installed, and DaggerPaymentComponent as its implementation for
 * the two targets below.
 */
package com.telrotra.android.common.di.components;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.PaymentModule;
import com.telrotra.android.presentation.payment.AddPromoCodeDialogActivity;
import com.telrotra.android.presentation.payment.PaymentSummaryFragment;

import dagger.Component;

/** A scope component for presenters instances. */
@PerActivity
@Component(
    dependencies = {ApplicationComponent.class},
    modules = {ActivityModule.class, PaymentModule.class})
public interface PaymentComponent extends ActivityComponent {
  void inject(PaymentSummaryFragment paymentSummaryFragment);

  void inject(AddPromoCodeDialogActivity activity);
}
