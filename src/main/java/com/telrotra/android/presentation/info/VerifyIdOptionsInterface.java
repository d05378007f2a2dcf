/*
 * Callback contract with one method that reports a chosen option as an int code.
 */
package com.telrotra.android.presentation.info;

public interface VerifyIdOptionsInterface {
    void selectedOption(int option);
}
