/*
 * Stand-in for com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener of the Mapbox
 * annotation plugin for Android, which needs the Maps SDK's native renderer (not loadable on a
 * desktop JVM).
 */
package com.mapbox.mapboxsdk.plugins.annotation;

/** Told when the user taps one of a SymbolManager's symbols. */
public interface OnSymbolClickListener {

  void onAnnotationClick(Symbol symbol);
}
