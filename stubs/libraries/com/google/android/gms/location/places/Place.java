/*
 * Stand-in for com.google.android.gms.location.places.Place of the legacy Google Places API
 * (play-services-places), which is not served on Maven Central. The app uses it only as a type.
 */
package com.google.android.gms.location.places;

/** A place picked from Google Places. */
public interface Place {
}
