/*
 * Supplies PasswordPresenter instances to Dagger. The presenter has no dependencies, so create
 * returns one shared factory kept in a holder class, while get and newPasswordPresenter each build
 * a new presenter.
 */
package com.telrotra.android.presentation.registration;

import dagger.internal.Factory;

public final class PasswordPresenter_Factory implements Factory<PasswordPresenter> {
  @Override
  public PasswordPresenter get() {
    return new PasswordPresenter();
  }

  public static Factory<PasswordPresenter> create() {
    return InstanceHolder.INSTANCE;
  }

  public static PasswordPresenter newPasswordPresenter() {
    return new PasswordPresenter();
  }

  /**
   * The holder class is initialized on first access to INSTANCE, and the JVM makes that
   * initialization thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final PasswordPresenter_Factory INSTANCE = new PasswordPresenter_Factory();
  }
}
