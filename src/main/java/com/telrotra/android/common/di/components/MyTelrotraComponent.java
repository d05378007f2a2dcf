package com.telrotra.android.common.di.components;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.common.di.modules.MotoModule;
import com.telrotra.android.common.di.modules.MyTelrotraModule;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraActivity;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraFragment;
import com.telrotra.android.presentation.myTelrotra.MyTelrotraMapFragment;

import dagger.Component;

/** A scope component for myTelrotra presenters instances. */
@PerActivity
@Component(
    dependencies = {ApplicationComponent.class},
    modules = {ActivityModule.class, MyTelrotraModule.class, MotoModule.class})
public interface MyTelrotraComponent extends ActivityComponent {
  // Bindings from MyTelrotraModule and MotoModule, along with ApplicationComponent's, are all
  // available to these targets.
  void inject(MyTelrotraFragment myTelrotraFragment);

  void inject(MyTelrotraActivity myTelrotraActivity);

  // Also declared on MotoComponent. Whichever component the host builds decides which instances
  // the fragment receives.
  void inject(MyTelrotraMapFragment myTelrotraMapFragment);
}
