/*
 * Declares a final class with no fields or methods, so it carries no state or behavior.
 */
package com.telrotra.android.common.utils;

public final class UserUtils {
}
