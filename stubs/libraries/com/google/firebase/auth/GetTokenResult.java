/*
 * Stand-in for com.google.firebase.auth.GetTokenResult (Firebase Auth is not served on Maven
 * Central): the result of FirebaseUser.getIdToken.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GetTokenResult {

  @Nullable private final String token;

  GetTokenResult(@Nullable String token) {
    this.token = token;
  }

  @Nullable
  public String getToken() {
    return token;
  }
}
