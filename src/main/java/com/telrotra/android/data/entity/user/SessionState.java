/*
 * Two-valued flag for whether a session is valid.
 */
package com.telrotra.android.data.entity.user;

public enum SessionState {
    VALID, INVALID
}
