/*
 * Dagger factory whose shared singleton instance returns a new ErrorHandler from every get call.
 */
package com.telrotra.android.common.helpers.operations;

import dagger.internal.Factory;

public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
  private static final ErrorHandler_Factory INSTANCE = new ErrorHandler_Factory();

  @Override
  public ErrorHandler get() {
    return new ErrorHandler();
  }

  public static Factory<ErrorHandler> create() {
    return INSTANCE;
  }
}
