package com.telrotra.android.presentation.navigation;

import dagger.internal.Factory;

public final class Navigator_Factory implements Factory<Navigator> {
  /**
   * Navigator has a no-argument @Inject constructor, so one shared factory instance serves all
   * callers; each get() returns a new Navigator.
   */
  private static final Navigator_Factory INSTANCE = new Navigator_Factory();

  @Override
  public Navigator get() {
    return new Navigator();
  }

  public static Factory<Navigator> create() {
    return INSTANCE;
  }
}
