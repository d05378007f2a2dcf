/*
 * Stand-in for com.mapbox.mapboxsdk.location.LocationComponentActivationOptions of the Mapbox Maps
 * SDK for Android (native renderer, not loadable on a desktop JVM): what the LocationComponent is
 * activated with.
 */
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.maps.Style;

public final class LocationComponentActivationOptions {

  private final Context context;

  private LocationComponentActivationOptions(Context context) {
    this.context = context;
  }

  @NonNull
  public static Builder builder(@NonNull Context context, @NonNull Style fullyLoadedMapStyle) {
    return new Builder(context, fullyLoadedMapStyle);
  }

  @NonNull
  public Context context() {
    return context;
  }

  public static class Builder {

    private final Context context;
    private final Style style;

    public Builder(@NonNull Context context, @NonNull Style style) {
      this.context = context;
      this.style = style;
    }

    /** The style must be fully loaded, as for the SDK. */
    public LocationComponentActivationOptions build() {
      if (!style.isFullyLoaded()) {
        throw new IllegalArgumentException("Style in LocationComponentActivationOptions isn't fully"
            + " loaded. Wait for the map to fully load before passing the Style object to"
            + " LocationComponentActivationOptions.");
      }
      return new LocationComponentActivationOptions(context);
    }
  }
}
