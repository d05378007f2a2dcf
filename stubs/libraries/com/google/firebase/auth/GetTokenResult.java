/*
 * Stand-in for com.google.firebase.auth.GetTokenResult (Firebase Auth is not served on Maven
 * Central): the result of FirebaseUser.getIdToken, of which no instance is made here.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public abstract class GetTokenResult {

  @Nullable
  public abstract String getToken();
}
