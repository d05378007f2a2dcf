/*
 * Stand-in for com.mapbox.mapboxsdk.style.sources.GeoJsonSource of the Mapbox Maps SDK for
 * Android. The served SDK hands the data to its native renderer (libmapbox-gl.so), which can't
 * load on a desktop JVM. Here the source keeps a copy of the features it is given, and, with
 * clustering on, groups points into clusters per zoom level in memory (greedy, by the cluster
 * radius in 512 px tile pixels, each level built from the one above), so that cluster layers,
 * queryRenderedFeatures and getClusterExpansionZoom work.
 */
package com.mapbox.mapboxsdk.style.sources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeoJsonSource extends Source {

  private static final int DEFAULT_CLUSTER_MAX_ZOOM = 17;
  private static final int DEFAULT_CLUSTER_RADIUS = 50;
  private static final double TILE_SIZE = 512;

  private final boolean cluster;
  private final int clusterMaxZoom;
  private final int clusterRadius;

  private List<Feature> features = Collections.emptyList();
  /** Cluster levels by zoom 0..clusterMaxZoom, built when first needed after the data changes. */
  private List<List<Node>> clusterLevels;
  private Map<Integer, Node> clustersById;

  public GeoJsonSource(@NonNull String id) {
    this(id, (FeatureCollection) null, null);
  }

  public GeoJsonSource(@NonNull String id, @Nullable FeatureCollection features) {
    this(id, features, null);
  }

  public GeoJsonSource(@NonNull String id, @Nullable FeatureCollection features,
      @Nullable GeoJsonOptions options) {
    super(id);
    this.cluster = options != null && Boolean.TRUE.equals(options.get("cluster"));
    this.clusterMaxZoom = intOption(options, "clusterMaxZoom", DEFAULT_CLUSTER_MAX_ZOOM);
    this.clusterRadius = intOption(options, "clusterRadius", DEFAULT_CLUSTER_RADIUS);
    if (features != null) {
      setGeoJson(features);
    }
  }

  /** Replaces the data; later changes to the given objects don't reach the source. */
  public void setGeoJson(@Nullable FeatureCollection featureCollection) {
    List<Feature> copy = new ArrayList<>();
    if (featureCollection != null && featureCollection.features() != null) {
      for (Feature feature : featureCollection.features()) {
        copy.add(copyOf(feature));
      }
    }
    setFeatures(copy);
  }

  /** Replaces the data with one feature. */
  public void setGeoJson(@Nullable Feature feature) {
    setFeatures(feature != null
        ? Collections.singletonList(copyOf(feature)) : Collections.<Feature>emptyList());
  }

  /**
   * The zoom level at which the given cluster (a feature with "cluster_id", as returned by
   * queryRenderedFeatures) breaks up into its children.
   */
  public int getClusterExpansionZoom(@NonNull Feature cluster) {
    buildClustersIfNeeded();
    Number clusterId = cluster.getNumberProperty("cluster_id");
    Node node = clustersById == null || clusterId == null
        ? null : clustersById.get(clusterId.intValue());
    if (node == null) {
      throw new IllegalArgumentException("No cluster with the specified id.");
    }
    return node.zoom + 1;
  }

  // --- read by this stand-in's MapboxMap ---

  /** The features drawn at a zoom level: clusters and single points with clustering on. */
  @NonNull
  public List<Feature> getRenderedFeatures(double zoom) {
    if (!cluster || zoom >= clusterMaxZoom + 1) {
      return features;
    }
    buildClustersIfNeeded();
    int level = Math.max(0, (int) Math.floor(zoom));
    List<Feature> rendered = new ArrayList<>();
    for (Node node : clusterLevels.get(level)) {
      rendered.add(node.toFeature());
    }
    return rendered;
  }

  private void setFeatures(List<Feature> features) {
    this.features = Collections.unmodifiableList(features);
    this.clusterLevels = null;
    this.clustersById = null;
  }

  private void buildClustersIfNeeded() {
    if (!cluster || clusterLevels != null) {
      return;
    }
    clustersById = new HashMap<>();
    List<Node> nodes = new ArrayList<>();
    for (Feature feature : features) {
      nodes.add(new Node(feature));
    }
    Node[][] levels = new Node[clusterMaxZoom + 1][];
    int nextId = 0;
    for (int zoom = clusterMaxZoom; zoom >= 0; zoom--) {
      double radius = clusterRadius / (TILE_SIZE * Math.pow(2, zoom));
      boolean[] taken = new boolean[nodes.size()];
      List<Node> level = new ArrayList<>();
      for (int i = 0; i < nodes.size(); i++) {
        if (taken[i]) {
          continue;
        }
        taken[i] = true;
        Node node = nodes.get(i);
        if (node.point == null) {
          level.add(node);
          continue;
        }
        List<Node> members = new ArrayList<>();
        members.add(node);
        for (int j = i + 1; j < nodes.size(); j++) {
          Node other = nodes.get(j);
          if (!taken[j] && other.point != null
              && Math.hypot(other.x - node.x, other.y - node.y) <= radius) {
            taken[j] = true;
            members.add(other);
          }
        }
        if (members.size() == 1) {
          level.add(node);
        } else {
          Node clusterNode = new Node(nextId++, zoom, members);
          clustersById.put(clusterNode.id, clusterNode);
          level.add(clusterNode);
        }
      }
      levels[zoom] = level.toArray(new Node[0]);
      nodes = level;
    }
    List<List<Node>> built = new ArrayList<>();
    for (Node[] level : levels) {
      built.add(Arrays.asList(level));
    }
    clusterLevels = built;
  }

  private static Feature copyOf(Feature feature) {
    return Feature.fromJson(feature.toJson());
  }

  private static int intOption(@Nullable GeoJsonOptions options, String key, int fallback) {
    Object value = options != null ? options.get(key) : null;
    return value instanceof Number ? ((Number) value).intValue() : fallback;
  }

  /** A point or a cluster, in web-mercator coordinates from 0 to 1. */
  private static final class Node {

    final Feature feature;
    final Point point;
    final double x;
    final double y;
    final int count;
    final int id;
    final int zoom;

    Node(Feature feature) {
      this.feature = feature;
      this.point = feature.geometry() instanceof Point ? (Point) feature.geometry() : null;
      this.x = point != null ? mercatorX(point.longitude()) : 0;
      this.y = point != null ? mercatorY(point.latitude()) : 0;
      this.count = 1;
      this.id = -1;
      this.zoom = Integer.MAX_VALUE;
    }

    Node(int id, int zoom, List<Node> members) {
      double sumX = 0;
      double sumY = 0;
      int sum = 0;
      for (Node member : members) {
        sumX += member.x * member.count;
        sumY += member.y * member.count;
        sum += member.count;
      }
      this.x = sumX / sum;
      this.y = sumY / sum;
      this.count = sum;
      this.id = id;
      this.zoom = zoom;
      this.point = Point.fromLngLat(x * 360 - 180,
          Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))));
      this.feature = null;
    }

    Feature toFeature() {
      if (feature != null) {
        return feature;
      }
      JsonObject properties = new JsonObject();
      properties.addProperty("cluster", true);
      properties.addProperty("cluster_id", id);
      properties.addProperty("point_count", count);
      properties.addProperty("point_count_abbreviated", abbreviate(count));
      return Feature.fromGeometry(point, properties);
    }

    private static String abbreviate(int count) {
      if (count >= 10000) {
        return Math.round(count / 1000.0) + "k";
      }
      if (count >= 1000) {
        return Math.round(count / 100.0) / 10.0 + "k";
      }
      return String.valueOf(count);
    }

    private static double mercatorX(double longitude) {
      return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
      double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
      return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
  }
}
