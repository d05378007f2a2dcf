/*
 * Stand-in for com.google.firebase.auth.FirebaseUser. Firebase Auth is not served on Maven Central
 * and signing in needs Google's service; no user is ever signed in through this stand-in, so no
 * instance of this class is made.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {

  /** The user's ID token. */
  @NonNull
  public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
