/*
 * Dagger factory whose shared singleton instance builds a fresh OperationsHelper on every get
 * call.
 */
package com.telrotra.android.common.helpers.operations;

import dagger.internal.Factory;

public final class OperationsHelper_Factory implements Factory<OperationsHelper> {
  private static final OperationsHelper_Factory INSTANCE = new OperationsHelper_Factory();

  @Override
  public OperationsHelper get() {
    return new OperationsHelper();
  }

  public static Factory<OperationsHelper> create() {
    return INSTANCE;
  }
}
