/*
 * Stand-in for com.mapbox.mapboxsdk.Mapbox of the Mapbox Maps SDK for Android, whose renderer is
 * native (libmapbox-gl.so) and can't load on a desktop JVM. It keeps the application context and
 * access token given at start-up; this stand-in's MapView needs neither.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Mapbox {

  private static Mapbox instance;

  private final Context context;
  private String accessToken;

  private Mapbox(@NonNull Context context, @Nullable String accessToken) {
    this.context = context;
    this.accessToken = accessToken;
  }

  /** The single instance, made on the first call; later calls update the access token. */
  @NonNull
  public static synchronized Mapbox getInstance(@NonNull Context context,
      @Nullable String accessToken) {
    if (instance == null) {
      instance = new Mapbox(context.getApplicationContext(), accessToken);
    } else {
      instance.accessToken = accessToken;
    }
    return instance;
  }
}
