package com.telrotra.android.common.di.modules;

import android.app.Activity;

import com.telrotra.android.common.di.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * A module that wraps the Activity a component is built for and exposes it to that component's
 * graph.
 */
@Module
public class ActivityModule {

  private final Activity activity;

  public ActivityModule(Activity activity) {
    this.activity = activity;
  }

  /**
   * Expose the activity to dependents in the graph.
   */
  @Provides @PerActivity Activity activity() {
    return this.activity;
  }
}
