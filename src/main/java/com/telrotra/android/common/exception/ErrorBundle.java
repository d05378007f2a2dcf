/*
 * Pairs a caught exception with the error message to show for it.
 */
package com.telrotra.android.common.exception;

public interface ErrorBundle {
  Exception getException();

  String getErrorMessage();
}
