/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth. Firebase Auth is not served on Maven Central
 * (only Google's own repository has it), and signing in needs Google's service. Nothing in the app
 * signs in to Firebase, so there is never a current user here: getCurrentUser() answers null, and
 * signOut() has no user to forget.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseAuth {

  private static FirebaseAuth instance;

  private FirebaseAuth() {
  }

  @NonNull
  public static synchronized FirebaseAuth getInstance() {
    if (instance == null) {
      instance = new FirebaseAuth();
    }
    return instance;
  }

  /** The signed-in user: none. */
  @Nullable
  public FirebaseUser getCurrentUser() {
    return null;
  }

  public void signOut() {
  }
}
