package com.telrotra.android.common.executor;

import dagger.internal.Factory;

public final class UIThread_Factory implements Factory<UIThread> {
  /**
   * The factory holds no state, so one shared instance serves every caller; get() still returns a
   * new UIThread each time.
   */
  private static final UIThread_Factory INSTANCE = new UIThread_Factory();

  @Override
  public UIThread get() {
    return new UIThread();
  }

  public static Factory<UIThread> create() {
    return INSTANCE;
  }
}
