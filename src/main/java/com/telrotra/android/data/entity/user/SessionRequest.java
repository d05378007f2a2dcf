/*
 * Serializable pair of email and refresh token, set by the constructor but kept as public mutable
 * fields.
 */
package com.telrotra.android.data.entity.user;

import java.io.Serializable;

public class SessionRequest implements Serializable {

    public String email;
    public String refreshToken;

    public SessionRequest(String email, String refreshToken) {
        this.email = email;
        this.refreshToken = refreshToken;
    }

}
