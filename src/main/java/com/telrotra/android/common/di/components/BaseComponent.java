/*
 * Activity-scoped component that inherits activity() from ActivityComponent and injects several
 * activities and one fragment, using ApplicationComponent's exposed bindings plus ActivityModule.
 */
package com.telrotra.android.common.di.components;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.di.modules.ActivityModule;
import com.telrotra.android.presentation.info.InfoActivity;
import com.telrotra.android.presentation.main.UpdateActivity;
import com.telrotra.android.presentation.moto.MotoQRCodeActivity;
import com.telrotra.android.presentation.moto.MotoVerifyActivity;
import com.telrotra.android.presentation.registration.WelcomeRegisterFragment;

import dagger.Component;

@PerActivity @Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface BaseComponent extends ActivityComponent {
    /**
     * Each screen that uses this component needs its own inject method here, because Dagger
     * injects by the declared parameter type.
     */
    void inject(InfoActivity activity);
    void inject(UpdateActivity activity);
    void inject(MotoQRCodeActivity activity);
    void inject(MotoVerifyActivity activity);
    void inject(WelcomeRegisterFragment fragment);
}
