/*
 * Stand-in for com.mapbox.mapboxsdk.Mapbox of the Mapbox Maps SDK for Android, whose renderer is
 * native (libmapbox-gl.so) and can't load on a desktop JVM. The SDK keeps the application context
 * and access token given at start-up; this stand-in's MapView needs neither, so it keeps nothing.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Mapbox {

  private static final Mapbox INSTANCE = new Mapbox();

  private Mapbox() {
  }

  @NonNull
  public static Mapbox getInstance(@NonNull Context context, @Nullable String accessToken) {
    return INSTANCE;
  }
}
