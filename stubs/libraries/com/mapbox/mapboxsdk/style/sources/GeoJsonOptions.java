/*
 * Stand-in for com.mapbox.mapboxsdk.style.sources.GeoJsonOptions of the Mapbox Maps SDK for
 * Android (native renderer, not loadable on a desktop JVM): the options of a GeoJsonSource, kept
 * by name as in the style specification.
 */
package com.mapbox.mapboxsdk.style.sources;

import java.util.HashMap;

public class GeoJsonOptions extends HashMap<String, Object> {

  /** Whether point features are grouped into clusters at low zoom levels. */
  public GeoJsonOptions withCluster(boolean cluster) {
    this.put("cluster", cluster);
    return this;
  }

  /** The highest zoom level that clusters points; above it every point is on its own. */
  public GeoJsonOptions withClusterMaxZoom(int clusterMaxZoom) {
    this.put("clusterMaxZoom", clusterMaxZoom);
    return this;
  }

  /** The radius of each cluster, in screen pixels of a 512 px tile. */
  public GeoJsonOptions withClusterRadius(int clusterRadius) {
    this.put("clusterRadius", clusterRadius);
    return this;
  }
}
