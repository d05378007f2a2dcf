/*
 * Declares a per-activity component that joins MotoModule and UserModule with ActivityModule over
 * the ApplicationComponent dependency. MotoHomeFragment and VerifyParkingActivity may therefore
 * draw members from both modules, and a binding offered by both modules would clash here.
 */
package com.telrotra.android.common.di.components;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.common.di.modules.UserModule;
import com.telrotra.android.presentation.moto.MotoHomeFragment;
import com.telrotra.android.presentation.moto.VerifyParkingActivity;

import dagger.Component;

/** A scope component for presenters instances. */
@PerActivity
@Component(
    dependencies = {ApplicationComponent.class},
    modules = {ActivityModule.class, MotoModule.class, UserModule.class})
public interface UserAndMotoComponent extends ActivityComponent {
  void inject(MotoHomeFragment motoHomeFragment);

  void inject(VerifyParkingActivity activity);
}
