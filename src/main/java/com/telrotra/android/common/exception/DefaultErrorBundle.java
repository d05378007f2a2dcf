package com.telrotra.android.common.exception;

/**
 * Wraps an {@link Exception} that is handed to the presentation layer. The message here is the
 * exception's own; user-facing text comes from {@link ErrorMessageFactory}.
 */
public class DefaultErrorBundle implements ErrorBundle {

  private static final String DEFAULT_ERROR_MSG = "Unknown error";

  private final Exception exception;

  public DefaultErrorBundle(Exception exception) {
    this.exception = exception;
  }

  @Override
  public Exception getException() {
    return exception;
  }

  @Override
  public String getErrorMessage() {
    return (exception != null) ? this.exception.getMessage() : DEFAULT_ERROR_MSG;
  }
}
