/*
 * Builds SocialAccountHelper instances for Dagger. get() takes the Activity from the provider when
 * it is called and passes it to the helper's package-private constructor through
 * newSocialAccountHelper, which this same-package factory can reach.
 */
package com.telrotra.android.common.helpers.socialAccounts;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new SocialAccountHelper for the activity, with a callback manager
 * of its own.
 */
public final class SocialAccountHelper_Factory implements Factory<SocialAccountHelper> {
  private final Provider<Activity> activityProvider;

  public SocialAccountHelper_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public SocialAccountHelper get() {
    // With a scoped Activity binding such as ActivityModule's @PerActivity one, every helper from
    // one component wraps the same activity.
    return newSocialAccountHelper(activityProvider.get());
  }

  public static Factory<SocialAccountHelper> create(Provider<Activity> activityProvider) {
    return new SocialAccountHelper_Factory(activityProvider);
  }

  public static SocialAccountHelper newSocialAccountHelper(Activity activity) {
    return new SocialAccountHelper(activity);
  }
}
