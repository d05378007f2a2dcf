/*
 * Activity-scoped Dagger component built on the bindings ApplicationComponent exposes plus
 * ActivityModule, exposing the Activity to components that depend on it.
 */
package com.telrotra.android.common.di.components;

import android.app.Activity;

import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.di.modules.ActivityModule;

import dagger.Component;

@PerActivity @Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    //Exposed to sub-graphs.
    Activity activity();
}
