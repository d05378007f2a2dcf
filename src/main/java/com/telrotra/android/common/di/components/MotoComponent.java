/*
 * Declares a per-activity component that depends on ApplicationComponent and adds the
 * ActivityModule and MotoModule bindings, so its builder must be given the application component.
 * Each inject method fills the @Inject members of one screen type from those sources.
 */
package com.telrotra.android.common.di.components;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.presentation.lock.HowToUnlockActivity;
import com.telrotra.android.presentation.moto.PastTripsFragment;
import com.telrotra.android.presentation.moto.RideSummaryActivity;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraMapFragment;
import com.telrotra.android.presentation.report.ReportIssueActivity;
import com.telrotra.android.presentation.settings.WebTermsActivity;

import dagger.Component;

/** A scope component for presenters instances. */
@PerActivity
@Component(
    dependencies = {ApplicationComponent.class},
    modules = {ActivityModule.class, MotoModule.class})
public interface MotoComponent extends ActivityComponent {
  void inject(ReportIssueActivity reportIssueActivity);

  void inject(PastTripsFragment pastTripsFragment);

  void inject(RideSummaryActivity rideSummaryActivity);

  // MyTelrotraMapFragment can also be injected by MyTelrotraComponent. Both include MotoModule, so its
  // dependencies must be met there too.
  void inject(MyTelrotraMapFragment myTelrotraMapFragment);

  // HowToUnlockActivity and WebTermsActivity receive only ActivityModule, MotoModule and
  // application-level bindings through this component.
  void inject(HowToUnlockActivity howToUnlockActivity);

  void inject(WebTermsActivity webTermsActivity);
}
