package com.telrotra.android.common.exception;

/**
 * Thrown when a navigation activity starts without a fragment navigation controller.
 */
public class NavigationNotImplementedException extends RuntimeException {

  public NavigationNotImplementedException(String message, Throwable cause) {
    super(message, cause);
  }
}
