/*
 * Stand-in for com.mapbox.mapboxsdk.geometry.LatLng of the Mapbox Maps SDK for Android. The served
 * SDK draws with a native renderer (libmapbox-gl.so) that can't load on a desktop JVM, so the map
 * classes the app uses are written here, plain and in memory. Only the members the app calls.
 */
package com.mapbox.mapboxsdk.geometry;

import android.os.Parcel;
import android.os.Parcelable;

/** A geographical point in degrees; Parcelable so it can travel in a Bundle. */
public class LatLng implements Parcelable {

  /** Mean earth radius in metres, for distanceTo. */
  private static final double EARTH_RADIUS = 6371008.8;

  private double latitude;
  private double longitude;

  public LatLng() {
    this(0, 0);
  }

  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  protected LatLng(Parcel in) {
    latitude = in.readDouble();
    longitude = in.readDouble();
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  /** Great-circle distance in metres (haversine). */
  public double distanceTo(LatLng other) {
    double lat1 = Math.toRadians(latitude);
    double lat2 = Math.toRadians(other.latitude);
    double dLat = lat2 - lat1;
    double dLng = Math.toRadians(other.longitude - longitude);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
    return 2 * EARTH_RADIUS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeDouble(latitude);
    out.writeDouble(longitude);
  }

  public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
    @Override public LatLng createFromParcel(Parcel in) {
      return new LatLng(in);
    }

    @Override public LatLng[] newArray(int size) {
      return new LatLng[size];
    }
  };
}
