/*
 * Keeps the map's vehicle, cluster, battery, selected-vehicle and info-window layers and the
 * region icon symbols in step with data the screen hands in, and works out which geofence polygon
 * the user or the camera is in. onCreate must run first, because it builds regionManager, which
 * the region icon callbacks use. On its first call for a style, addVehicleLayer builds the vehicle
 * source and every layer that depends on it; later calls only swap the GeoJSON. Geofence lookups
 * query rendered "polygon-layer" features at a screen pixel, keep the last user hit list in
 * latestFeatures, and resolve geofence ids through regionMap. showRegions fills regionMap, and
 * regionMap also drives the region icons that Glide loads.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrotra.android.R;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.common.utils.MapboxUtils;
import com.telrotra.android.common.utils.PolyUtils;
import com.telrotra.android.data.entity.moto.Region;
import com.telrotra.android.data.entity.moto.Vehicle;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.turf.TurfJoins;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import static com.mapbox.mapboxsdk.style.expressions.Expression.all;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.gte;
import static com.mapbox.mapboxsdk.style.expressions.Expression.has;
import static com.mapbox.mapboxsdk.style.expressions.Expression.literal;
import static com.mapbox.mapboxsdk.style.expressions.Expression.lt;
import static com.mapbox.mapboxsdk.style.expressions.Expression.step;
import static com.mapbox.mapboxsdk.style.expressions.Expression.stop;
import static com.mapbox.mapboxsdk.style.expressions.Expression.toNumber;
import static com.mapbox.mapboxsdk.style.expressions.Expression.zoom;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleRadius;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.circleStrokeWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOffset;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textLetterSpacing;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize;

/**
 * Manages the vehicle, cluster, battery and info layers shown in the map and the region symbols.
 * Also handles user location related geofence lookups.
 */

@PerActivity
public class VehicleManager {
    private static final String TAG = VehicleManager.class.getSimpleName();

    private static final int HIGH_ZOOM = 14;
    /**
     * MEDIUM_ZOOM is the switch point for the zoom step filters below: region icons show below
     * zoom 10, and the vehicle, selected, single-vehicle and cluster layers show from 10 up.
     */
    private static final int MEDIUM_ZOOM = 10;
    private static final int SMALL_ZOOM = 1;

    /**
     * Last GeoJSON string applied to vehicle-source. addVehicleLayer compares against it to skip
     * identical updates, and setting it to null forces the next call to apply its data again.
     */
    private String vehicleGeoJson = null;
    private Context context;
    /**
     * Maps geofence id to Region and is set by showRegions. Until then it is null, which makes
     * region lookups return null and region image loading do nothing.
     */
    private HashMap<String, Region> regionMap = null;
    private SymbolManager regionManager;
    /**
     * Features found under the user pixel by the last getGeofence call that hit something.
     * isInGeofence searches this list, so it reflects that lookup, not the current position.
     */
    private List<Feature> latestFeatures = new ArrayList<>();
    private OnMapEventListener onMapEventListener;
    /**
     * Can be replaced but never cleared through setUserLocation, which ignores null.
     */
    public LatLng userLocation = null;
    /**
     * Ids of the cluster text layers (not the circles), filled by addClusterLayer; null until the
     * vehicle layers are built.
     */
    private String[] clusters;
    /**
     * Refilled on each getBannedZones call that gets past its null checks, with every polygon in
     * the collection.
     */
    private List<Polygon> zonePolygons;
    /**
     * Last region that getValidGeofence resolved and regionMap contained; a later lookup that
     * fails leaves it unchanged.
     */
    private Region latestRegion;

    @Inject
    VehicleManager(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * Must be called with a loaded style before region images are loaded, since the Glide
     * callbacks create symbols through regionManager.
     */
    public void onCreate(MapView mapView, MapboxMap mapbox, Style mapStyle) {
        regionManager = new SymbolManager(mapView, mapbox, mapStyle);
        regionManager.setIconAllowOverlap(true);
        // The step yields true below zoom 10 and false from 10 up, so region icons show only when
        // zoomed out, the opposite of the vehicle layers.
        regionManager.setFilter(step(zoom(), literal(true),
            stop(MEDIUM_ZOOM, false)));
        regionManager.addClickListener(symbol -> {
            // A tap flies the camera to the region at zoom 11 over 1000 ms. That is past
            // MEDIUM_ZOOM, so the region icons hide and the vehicles appear.
            mapbox.animateCamera(CameraUpdateFactory.newLatLngZoom(symbol.getLatLng(), 11), 1000);
        });

    }

    public void onDestroy() {
        // The null check covers a call to onDestroy without an earlier onCreate; clearing
        // vehicleGeoJson makes the next addVehicleLayer apply its data even when the string is
        // unchanged.
        if (regionManager != null) regionManager.onDestroy();
        vehicleGeoJson = null;
    }

    /**
     * Adds the vehicle layers to the map
     */
    void addVehicleLayer(String geoJson, Style style) {

        // Do not do anything if the given geoJson is null
        if (geoJson == null) {
            return;
        }

        // Do not do anything if the geoJson received is the same as the previous one
        if (vehicleGeoJson != null && vehicleGeoJson.equals(geoJson)) {
            return;
        }

        // When the style is not fully loaded the string is not stored, so a later call with the
        // same GeoJSON still goes through.
        if (style != null && style.isFullyLoaded()) {
            vehicleGeoJson = geoJson;
            FeatureCollection featureCollection = FeatureCollection
                .fromJson(geoJson);

            // Only the first call on a style creates the source and layers; later calls just
            // replace the data, so layer setup runs once per style.
            if (style.getSource("vehicle-source") != null) {
                GeoJsonSource source = (GeoJsonSource) style.getSource("vehicle-source");
                if (source != null) {
                    source.setGeoJson(featureCollection);
                }
            } else {
                // Points within 40 px are merged into clusters up to zoom 12, and clustered
                // features carry the point_count property that the cluster layers filter on.
                style.addSource(new GeoJsonSource("vehicle-source", featureCollection,
                    new GeoJsonOptions().withCluster(true).withClusterMaxZoom(12).withClusterRadius(40)));

                // Create the layer that shows the vehicles
                SymbolLayer vehicleSymbolLayer = new SymbolLayer("vehicle-layer", "vehicle-source");
                // false below zoom 10 and true from 10 on, so single vehicle icons appear only
                // when the region icons have hidden.
                vehicleSymbolLayer.setFilter(step(zoom(), literal(false), stop(MEDIUM_ZOOM, true)));
                vehicleSymbolLayer.withProperties(
                    PropertyFactory.iconImage(get("deselectedImage")),
                    PropertyFactory.iconSize(0.9f),
                    PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                    PropertyFactory.iconAllowOverlap(true)
                );

                // Add the layer below the user location shadow if it's there, otherwise on top
                if (style.getLayer("mapbox-location-shadow-layer") != null) {
                    style.addLayerBelow(vehicleSymbolLayer, "mapbox-location-shadow-layer");
                } else {
                    style.addLayer(vehicleSymbolLayer);
                }

                // Add the layers to the map
                addBatteryLayer(style, false);
                // Creates selected-vehicle-source, which addInfoLayer then reads.
                // createMyTelrotraEnvironment adds the same ids, so only one of the two paths may
                // run on a given style.
                addSelectedLayer(style, false);
                addClusterLayer(style);
                addInfoLayer(style);
                addSingleVehicleLayer(style);
            }
        }

    }

    /**
     * Creates an empty source and a layer for the one selected vehicle, drawn with its
     * selectedImage property. In the moto environment the zoom filter is left off, so the selected
     * vehicle shows at every zoom.
     */
    private void addSelectedLayer(Style style, boolean isMotoEnvironment) {
        style.addSource(new GeoJsonSource("selected-vehicle-source"));
        SymbolLayer symbolLayer = new SymbolLayer("selected-vehicle-layer", "selected-vehicle-source");
        symbolLayer.withProperties(
            PropertyFactory.iconImage(get("selectedImage")),
            PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
            PropertyFactory.iconAllowOverlap(true)
        );
        if (!isMotoEnvironment)
            symbolLayer.setFilter(step(zoom(), literal(false), stop(MEDIUM_ZOOM, true)));
        style.addLayer(symbolLayer);
    }

    /**
     * Creates an empty source and layer with only a zoom filter; vehicleInRide later fills the
     * source and sets the icon properties.
     */
    private void addSingleVehicleLayer(Style style) {
        style.addSource(new GeoJsonSource("single-vehicle-source"));
        SymbolLayer singleVehicleLayer = new SymbolLayer("single-vehicle-layer", "single-vehicle-source");
        singleVehicleLayer.setFilter(step(zoom(), literal(false), stop(MEDIUM_ZOOM, true)));
        style.addLayer(singleVehicleLayer);
    }

    /**
     * Creates a symbol layer holding the information pop-up-window.
     *
     * @param style the style object fully loaded.
     */
    private void addInfoLayer(Style style) {
        // This layer reads selected-vehicle-source, so it draws only the feature that
        // showInfoWindow pushes there; its icon image is also set later by showInfoWindow. The -66
        // px offset lifts the pop-up above the bottom-anchored marker.
        SymbolLayer infoWindowLayer = new SymbolLayer("info-pop-up-layer", "selected-vehicle-source")
            .withProperties(
                // set anchor of icon to bottom
                iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                iconOffset(new Float[]{0f, -66f}),
                // allow info window and marker image to appear at the same time
                iconAllowOverlap(true)
            ).withFilter(PolyUtils.infoPopFilter(false));

        style.addLayer(infoWindowLayer);
    }

    /**
     * Creates a symbol layer holding the battery icon
     */

    private void addBatteryLayer(Style style, boolean isMotoEnvironment) {

        // In the moto environment only the selected vehicle gets a battery icon; otherwise every
        // vehicle in vehicle-source does.
        String mSource = isMotoEnvironment ? "selected-vehicle-source" : "vehicle-source";

        SymbolLayer batteryLayer = new SymbolLayer("vehicle-battery-layer", mSource);

        batteryLayer.withProperties(
            PropertyFactory.iconImage(get("battery_image")),
            iconOffset(new Float[]{0f, isMotoEnvironment ? -59f : -56f}),
            iconAllowOverlap(true)
        );

        // Outside the moto environment battery icons appear only from zoom 15, later than the
        // vehicle icons at 10.
        if (!isMotoEnvironment)
            batteryLayer.setFilter(step(zoom(), literal(false), stop(15, true)));

        style.addLayer(batteryLayer);

    }

    /**
     * Shows the information window with the given information
     *
     * @param title       the id of the pop-up image
     * @param drawable    the pop-up image
     * @param feature     the feature on which the information will be displayed
     * @param loadedStyle the style already loaded
     */
    public void showInfoWindow(String title, Bitmap drawable, Feature feature, Style loadedStyle) {

        // Does nothing without a fully loaded style or a feature. With a title and bitmap it
        // registers the image and points the pop-up layer at it; in both branches the feature is
        // tagged and then replaces the whole selected source.
        if (loadedStyle != null && loadedStyle.isFullyLoaded()) {

            if (title != null && drawable != null && feature != null) {

                // Add the information pop-up-window image to the map
                loadedStyle.addImage(title, drawable);

                // Set the pop-up's image
                SymbolLayer customLayer = (SymbolLayer) loadedStyle.getLayer("info-pop-up-layer");

                if (customLayer != null) {
                    customLayer.setProperties(iconImage(title));
                }
                // The flag is written into the feature before it is pushed, so the source receives
                // the value together with the new data.
                feature.addBooleanProperty("vehicle-route-loaded", true);
                refreshSelectedVehicleSource(feature, loadedStyle);
            } else if (feature != null) {
                feature.addBooleanProperty("vehicle-route-loaded", false);
                refreshSelectedVehicleSource(feature, loadedStyle);

            }


        }

    }

    private void refreshSelectedVehicleSource(Feature feature, Style loadedStyle) {
        // setGeoJson replaces the source contents, so at most one vehicle is selected at a time.
        GeoJsonSource source = loadedStyle.getSourceAs("selected-vehicle-source");
        if (source != null && feature != null) {
            source.setGeoJson(feature);
        }
    }

    private void addClusterLayer(Style style) {

        // Cluster size bands in descending order: band 0 is 100 or more, band 1 is 50–99, band 2
        // is 15–49 and band 3 is 0–14. Each band gets its own circle layer and text layer.
        int[] layers = new int[]{100, 50, 15, 0};
        // Sized to the band count; clusters[i] holds band i's text layer id.
        clusters = new String[layers.length];

        for (int i = 0; i < layers.length; i++) { // Iterate over the layers
            //Add clusters' symbolLayers
            String pointCountText = "cluster-text" + i;

            //Initialize the layer with the source
            SymbolLayer clusterText = new SymbolLayer(pointCountText, "vehicle-source");

            String layerId = "cluster_circle-" + i;
            CircleLayer cluster_circle = new CircleLayer(layerId, "vehicle-source");
            clusters[i] = pointCountText;

            // point_count exists only on clustered features, which the has() checks in the filter
            // rely on.
            Expression pointCount = toNumber(get("point_count"));
            //Add a filter to the cluster layer that hides the circles based on "point_count"
            Expression filter = all(
                i == 0
                    ? all(
                    has("point_count"), // This will check that the point_count has a value, so we're saying we want any cluster from the layers that is greater than the value i'm passing.
                    gte(pointCount, literal(layers[i]))
                ) : all(
                has("point_count"),
                gte(pointCount, literal(layers[i])),
                lt(pointCount, literal(layers[i - 1]))
            ), step(zoom(), literal(false), stop(MEDIUM_ZOOM, true))
            );
            clusterText.setFilter(filter);
            cluster_circle.setFilter(filter);

            //Add styling to the text
            clusterText.setProperties(
                textField("ZIPWAY"),
                textIgnorePlacement(true),
                textAllowOverlap(true),
                textLetterSpacing(
                    step(pointCount, literal(0.19f),// size of pointCount is 1
                        stop(10, 0.2), // size of pointCount is 10
                        stop(20, 0.22), // size of pointCount is 20
                        stop(40, 0.29)) // size of pointCount is 40

                ),
                textFont(new String[]{"Proxima Nova Semibold"}),
                textSize(
                    step(pointCount,
                        literal(7.0f),// size of pointCount is 1
                        stop(10, 8), // size of pointCount is 10
                        stop(20, 10), // size of pointCount is 20
                        stop(40, 12), // size of pointCount is 40
                        stop(100, 14)  // size of pointCount is 100

                    )

                )

            );

            // Stroke width and radius step on the same count. A cluster of 25 gets stroke 10 and
            // radius 27, and one of 60 gets stroke 14 and radius 33.
            cluster_circle.setProperties(
                // Add a stroke color and a stroke width based on point count
                circleStrokeColor(context.getResources().getColor(R.color.colorTransparentBlueTest)),
                circleStrokeWidth(
                    step(pointCount, literal(8.0f),// starting size of pointCount is 1
                        stop(20, 10), // size of pointCount is 20
                        stop(40, 14), // size of pointCount is 40
                        stop(100, 18) // size of pointCount is 100
                    )
                ),

                // Add the circleColor
                circleColor(context.getResources().getColor(R.color.white)),

                // Add a circleRadius based on point count
                circleRadius(
                    step(pointCount, literal(18.0f),// starting size of pointCount is 1
                        stop(10, 22), // size of pointCount is 10
                        stop(20, 27), // size of pointCount is 20
                        stop(40, 33), // size of pointCount is 40
                        stop(100, 40) // size of pointCount is 100
                    )
                )

            );

            //Add the layers below the user location shadow if it's there, otherwise on top
            if (style.getLayer("mapbox-location-shadow-layer") != null) {
                // Adding the circle before the text leaves the count text above its circle in both
                // branches, since each layer added below the shadow lands above the previous one.
                style.addLayerBelow(cluster_circle, "mapbox-location-shadow-layer");
                style.addLayerBelow(clusterText, "mapbox-location-shadow-layer");
            } else {
                style.addLayer(cluster_circle);
                style.addLayer(clusterText);
            }
        }

    }

    /**
     * Returns null when the map or user location is missing, or when the user is inside a rendered
     * zone that PolyUtils.inRedZone() matches and whose speed is 0. Otherwise it returns the
     * geofence id of the first polygon-layer hit at the user pixel. Every result that regionMap
     * knows also updates latestRegion.
     */
    public String getValidGeofence(MapboxMap map) {

        if (map == null) {
            return null;
        }

        if (userLocation == null) {
            return null;
        }

        // Rendered-feature queries work in screen pixels, so a user position off screen finds no
        // polygons and yields null.
        PointF _userLocationPixel = map.getProjection().toScreenLocation(userLocation);

        List<Feature> features = map.queryRenderedFeatures(_userLocationPixel, PolyUtils.inRedZone(), "polygon-layer");

        if (features.size() == 0) {
            return persistLatestRegion(getGeofence(_userLocationPixel, map));
        }

        Point userLocationPoint = Point.fromLngLat(userLocation.getLongitude(),
            userLocation.getLatitude());

        for (Feature feature : features) {

            Number speed = feature.getNumberProperty("speed");
            // Only features whose speed is exactly 0 can block the result, and only after a
            // TurfJoins point-in-polygon check confirms the user is inside, not just at the hit
            // pixel.
            if (speed != null && speed.doubleValue() == 0f) {
                if (feature.geometry() instanceof Polygon && TurfJoins.inside(userLocationPoint, (Polygon) feature.geometry())) {
                    return null;
                }

                if (feature.geometry() instanceof MultiPolygon && TurfJoins.inside(userLocationPoint, (MultiPolygon) feature.geometry())) {
                    return null;
                }
            }

        }


        return persistLatestRegion(getGeofence(_userLocationPixel, map));
    }

    /**
     * Returns its argument unchanged; the only effect is updating latestRegion when the id is in
     * regionMap.
     */
    private String persistLatestRegion(String region) {
        if (region == null || regionMap == null || !regionMap.containsKey(region)) {
            return region;
        }
        latestRegion = regionMap.get(region);
        return region;
    }

    /**
     * Return the latest registered region.
     */
    public Region getLatestRegion() {
        return latestRegion;
    }

    /**
     * Returns null when the collection, polygon-source or geofence is missing; that early return
     * leaves zonePolygons as it was. Otherwise it collects the polygons of features in the given
     * geofence with speed 0, flattening each MultiPolygon into its parts. The style is only used
     * to check that polygon-source exists.
     */
    public List<Polygon> getBannedZones(Style style, String geofence, FeatureCollection featureCollection) {
        if (featureCollection == null || featureCollection.features() == null) {
            return null;
        }

        GeoJsonSource polygonSource = (GeoJsonSource) style.getSource("polygon-source");
        if (polygonSource == null) {
            return null;
        }

        if (geofence == null) {
            return null;
        }

        List<Polygon> bannedPolygons = new ArrayList<>();

        // The list is cleared rather than replaced, so a list getZonePolygons returned earlier
        // shows the new contents.
        if (zonePolygons == null) {
            zonePolygons = new ArrayList<>();
        }else {
            zonePolygons.clear();
        }

        for (Feature feature : featureCollection.features()) {
            String geofenceFeature = feature.getStringProperty("geofence");
            Number speed = feature.getNumberProperty("speed");

            if (geofence.equals(geofenceFeature) && speed != null && speed.doubleValue() == 0f) {

                if (feature.geometry() instanceof Polygon) {
                    bannedPolygons.add((Polygon) feature.geometry());
                }

                if (feature.geometry() instanceof MultiPolygon) {
                    bannedPolygons.addAll(((MultiPolygon) feature.geometry()).polygons());
                }
            }

            // Every polygon goes into zonePolygons, whatever its geofence or speed.
            if (feature.geometry() instanceof Polygon) {
                Polygon polygon = (Polygon) feature.geometry();
                zonePolygons.add(polygon);
            }

            if (feature.geometry() instanceof MultiPolygon) {
                MultiPolygon polygon = (MultiPolygon) feature.geometry();
                zonePolygons.addAll(polygon.polygons());
            }

        }

        return bannedPolygons;
    }

    /**
     * When regionMap is null the given map is taken; after that it is replaced only when
     * updateRegions is true. Images then load, and images the style already has are skipped.
     */
    void showRegions(HashMap<String, Region> regionList, Style style, boolean updateRegions) {
        if (regionMap != null && !updateRegions) {
            return;
        }
        regionMap = regionList;
        loadRegionImagesToMap(style);
    }

    /**
     * Shows only the ridden vehicle: its feature replaces the contents of both the single source
     * and the batch source. The single layer's icon switches between the pausedImage and
     * deselectedImage properties. It returns early if the style, either source or the layer is
     * missing.
     */
    public void vehicleInRide(Style style, Vehicle vehicle, boolean isInPause) {
        if (style == null) {
            return;
        }

        GeoJsonSource singleVehicleSource = (GeoJsonSource) style.getSourceAs("single-vehicle-source");
        GeoJsonSource batchVehicleSource = (GeoJsonSource) style.getSourceAs("vehicle-source");
        if (singleVehicleSource == null) {
            return;
        }

        if(batchVehicleSource == null) {
            return;
        }

        SymbolLayer singleVehicleLayer = (SymbolLayer) style.getLayerAs("single-vehicle-layer");

        if(singleVehicleLayer == null) {
            return;
        }

        singleVehicleLayer.withProperties(
            isInPause ? PropertyFactory.iconImage(get("pausedImage")) : PropertyFactory.iconImage(get("deselectedImage")),
            PropertyFactory.iconSize(0.9f),
            PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM),
            PropertyFactory.iconAllowOverlap(true)
        );

        Feature feature = MapboxUtils.featureFromVehicle(vehicle);
        singleVehicleSource.setGeoJson(feature);
        batchVehicleSource.setGeoJson(feature);

        // vehicle-source now holds only this vehicle, so clearing the cache lets the next
        // addVehicleLayer restore the full fleet even if its string equals the last one.
        vehicleGeoJson = null;
    }

    /**
     * Empties only the single-vehicle source; vehicle-source keeps the ridden vehicle until the
     * next addVehicleLayer call.
     */
    public void vehicleNotInRide(Style style) {
        if (style == null) {
            return;
        }
        GeoJsonSource singleVehicleSource = (GeoJsonSource) style.getSourceAs("single-vehicle-source");
        if(singleVehicleSource == null) {
            return;
        }

        List<Feature> vehicles = new ArrayList<>();
        FeatureCollection featureCollection = FeatureCollection.fromFeatures(vehicles);
        singleVehicleSource.setGeoJson(featureCollection);
    }

    /**
     * At zoom 10 or more it looks up the geofence under the camera center and reports a known
     * region that has a message. Any early return in that block also skips the icon reload check
     * below, so the check runs below zoom 10, or after a region was reported.
     */
    void onMapIdle(final MapboxMap map) {

        if (map == null) {
            return;
        }

        CameraPosition cameraPosition = map.getCameraPosition();


        // Same value as MEDIUM_ZOOM, so region checks start where the vehicle layers appear.
        if (cameraPosition.zoom >= 10) {
            String geofence = getCameraGeofence(map.getProjection().toScreenLocation(cameraPosition.target), map);
            if (geofence == null) {
                return;
            }

            if (regionMap == null) {
                return;
            }

            Region region = regionMap.get(geofence);

            if (region == null) {
                return;

            }

            if (region.getMessage() == null) {
                return;
            }

            // setOnMapEventListener must have been called before this point is reached.
            onMapEventListener.onRegionError(region);
        }


        if (regionManager == null) {
            return;
        }

        if (regionManager.getAnnotations() == null) {
            return;
        }

        // An empty manager while regions are known covers callbacks that skipped creating symbols
        // because the style was not fully loaded, so loading is retried.
        if (regionManager.getAnnotations().size() == 0 && regionMap != null) {
            loadRegionImagesToMap(map.getStyle());
        }


    }


    /**
     * Returns the geofence property of the first polygon-layer hit and caches the whole hit list
     * in latestFeatures; a miss leaves the earlier cache in place.
     */
    private String getGeofence(PointF pixel, MapboxMap map) {
        List<Feature> features = map.queryRenderedFeatures(pixel, "polygon-layer");
        if (features.size() == 0) {
            return null;
        } else {
            latestFeatures = features;
            return features.get(0).getStringProperty("geofence");
        }
    }

    /**
     * Same lookup as getGeofence, but it leaves latestFeatures alone, so camera lookups do not
     * change isInGeofence.
     */
    private String getCameraGeofence(PointF pixel, MapboxMap map) {
        List<Feature> features = map.queryRenderedFeatures(pixel, "polygon-layer");
        if (features.size() == 0) {
            return null;
        } else {
            return features.get(0).getStringProperty("geofence");
        }
    }


    /**
     * Answers from the features cached by the last user-position lookup; the map is only
     * null-checked.
     */
    public boolean isInGeofence(MapboxMap map, String geofence) {

        if (map == null) {
            return false;
        }

        if (geofence == null || geofence.isEmpty()) {
            return false;
        }


        int featureSize = latestFeatures.size();
        if (featureSize == 0) {
            return false;
        } else {
            for (int i = 0; i < featureSize; i++) {
                if (latestFeatures.get(i).getStringProperty("geofence").equals(geofence)) {
                    return true;
                }
            }
            return false;
        }
    }


    /**
     * Load actual region images to the map
     */

    private void loadRegionImagesToMap(Style style) {
        if (regionMap == null) {
            return;
        }
        if (style == null) {
            return;
        }

        // Each region with an image triggers one asynchronous load; the image string is both the
        // load source and the style image id.
        Collection<Region> collection = regionMap.values();

        for (Region r : collection) {

            String image = r.getImage();

            if (image != null) {
                GlideApp.with(context)
                    .load(image)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // If the style is not fully loaded the symbol is not created, and
                            // onMapIdle later retries while regionManager is empty.
                            if (!style.isFullyLoaded()) return;
                            // An image already registered under this id means its symbol was
                            // created earlier, which stops duplicate symbols on repeated loads.
                            if (style.getImage(image) != null) return;

                            style.addImage(image, resource);

                            SymbolOptions symbolOptions = new SymbolOptions();
                            // GeoJSON points take longitude first, then latitude.
                            symbolOptions.withGeometry(Point.fromLngLat(r.getCenter().getLon().doubleValue(), r.getCenter().getLat().doubleValue()));
                            symbolOptions.withIconImage(image);
                            symbolOptions.withIconSize(0.8f);
                            symbolOptions.withIconAnchor(Property.ICON_ANCHOR_BOTTOM);

                            regionManager.create(symbolOptions);

                        }
                    });
            }
        }

    }

    /**
     * Adds the battery, selected vehicle and info layers bound to the selected vehicle source
     */

    public void createMyTelrotraEnvironment(Style style) {

        // Builds battery, selected and info layers that all read selected-vehicle-source, with no
        // zoom filter on battery or selected. addVehicleLayer adds the same layer ids, so this and
        // that path must not both run on one style.
        addBatteryLayer(style, true);
        addSelectedLayer(style, true);
        addInfoLayer(style);

    }

    /**
     * Prefers the stored userLocation, then the location component's last known location. Returns
     * null when the style is not fully loaded, the map is null, or neither location exists.
     */
    private PointF getUserLocationPixel(Style style, MapboxMap map) {
        PointF userLocationPixel = null;

        if (style == null || !style.isFullyLoaded()) {
            return null;
        }

        if (map == null) {
            return null;
        }

        if (getUserLocation() != null) {
            userLocationPixel = map.getProjection().toScreenLocation(getUserLocation());
        } else {
            Location lastUserLocation = map.getLocationComponent().getLastKnownLocation();
            if (lastUserLocation == null) {
                return null;
            }
            userLocationPixel = map.getProjection()
                .toScreenLocation(new LatLng(lastUserLocation.getLatitude(), lastUserLocation.getLongitude()));
        }

        return userLocationPixel;
    }

    /**
     * True when some polygon-layer feature rendered at the user pixel matches
     * PolyUtils.parkingVerificationNeeded().
     */
    boolean shouldVerifyParking(Style style, MapboxMap map) {
        PointF userLocationPixel = getUserLocationPixel(style, map);

        return userLocationPixel != null
            && map.queryRenderedFeatures(userLocationPixel, PolyUtils.parkingVerificationNeeded(), "polygon-layer").size() > 0;
    }

    /**
     * If the user pixel hits a feature matching PolyUtils.parkingChargeNeeded(), the region is
     * resolved through getGeofence, which also refreshes latestFeatures. Returns null when there
     * is no hit, no id or no regionMap.
     */
    Region getNoParkingRegion(Style style, MapboxMap map) {

        PointF userLocationPixel = getUserLocationPixel(style, map);

        boolean inParkingCharge = userLocationPixel != null
            && map.queryRenderedFeatures(userLocationPixel, PolyUtils.parkingChargeNeeded(), "polygon-layer").size() > 0;

        if (inParkingCharge) {
            String userRegion = getGeofence(userLocationPixel, map);
            if (userRegion != null && getRegionMap() != null) {
                return getRegionMap().get(userRegion);
            }
        }
        return null;
    }

    /**
     * Goes through getValidGeofence, so a blocking speed-0 zone gives null, and a successful
     * lookup also updates latestRegion.
     */
    Region getCurrentRegion(MapboxMap map) {
        String geofence = getValidGeofence(map);

        if (geofence == null) {
            return null;
        }

        if (getRegionMap() == null) {
            return null;
        }

        if (getRegionMap().containsKey(geofence)) {
            return getRegionMap().get(geofence);
        } else {
            return null;
        }
    }


    String[] getClusters() {

        return clusters;

    }

    public LatLng getUserLocation() {
        return userLocation;
    }

    /**
     * Null is ignored, so the last known position is kept.
     */
    public void setUserLocation(LatLng userLocation) {

        if (userLocation == null) {
            return;
        }
        this.userLocation = userLocation;
    }

    HashMap<String, Region> getRegionMap() {
        return regionMap;
    }

    /**
     * Returns the live list that getBannedZones refills, or null before its first successful call.
     */
    public List<Polygon> getZonePolygons() {
        return zonePolygons;
    }

    void setOnMapEventListener(OnMapEventListener onMapEventListener) {
        this.onMapEventListener = onMapEventListener;
    }

}
