/*
 * Stand-in for com.zendesk.util.StringUtils of the Zendesk SDK for Android, which is not served on
 * Maven Central.
 */
package com.zendesk.util;

public final class StringUtils {

  private StringUtils() {
  }

  /** True for null, "" and text made only of whitespace. */
  public static boolean isEmpty(String input) {
    return input == null || input.trim().isEmpty();
  }
}
