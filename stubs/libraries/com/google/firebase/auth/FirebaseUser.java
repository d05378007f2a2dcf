/*
 * Stand-in for com.google.firebase.auth.FirebaseUser. Firebase Auth is not served on Maven Central
 * and signing in needs Google's service; no user is ever signed in through this stand-in, so no
 * instance of this class is made. A user would hold the ID token it was signed in with.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

  private final String idToken;

  FirebaseUser(@NonNull String idToken) {
    this.idToken = idToken;
  }

  /** The user's ID token; forceRefresh has no server to refresh from. */
  @NonNull
  public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
    return Tasks.forResult(new GetTokenResult(idToken));
  }
}
