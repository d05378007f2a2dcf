/*
 * Turns map taps and ride-state changes into changes on a Mapbox style and calls to an
 * OnMapEventListener. onMapPointClick queries the rendered layers at the tapped point and handles
 * only the first match in a fixed order: clusters move the camera, a vehicle or station is copied
 * into the selected-vehicle source and highlighted, a single-vehicle tap shows its route, and then
 * POIs and polygons. The fields markerSelected, stationSelected, featureSelected and
 * pausedFeatureSelected hold the current selection, and selectMarker and deselectMarker change it
 * through one shared ValueAnimator. vehicleInRide and vehicleNotInRide switch layer visibility,
 * filters and station icons between ride and browse modes. setClusters and setOnMapEventListener
 * must be called before taps arrive, because the cluster ids are queried and the listener is
 * called without a null check.
 */
package com.telrotra.android.presentation.moto;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;

import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.common.utils.PolyUtils;
import com.telrotra.android.data.entity.moto.Station;
import com.telrotra.android.data.entity.moto.Vehicle;
import com.telrotra.android.data.entity.moto.VehicleType;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.List;

import javax.inject.Inject;

import static com.telrotra.android.common.utils.PolyUtils.allTypeFilter;
import static com.telrotra.android.common.utils.PolyUtils.infoPopFilter;
import static com.telrotra.android.common.utils.PolyUtils.stationTypeFilter;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.layers.Property.NONE;
import static com.mapbox.mapboxsdk.style.layers.Property.VISIBLE;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility;

@PerActivity
public class MapEventHandler {
    private static final String TAG = MapEventHandler.class.getSimpleName();
    private static final int SMALL_ZOOM = 1;
    /**
     * MEDIUM_ZOOM is the minimum zoom for stations during a ride and the zoom passed to the
     * polygon and POI filters; HIGH_ZOOM is the minimum zoom for stations outside a ride.
     */
    private static final int MEDIUM_ZOOM = 10;
    private static final int HIGH_ZOOM = 14;
    private final PreferencesHelper preferencesHelper;
    private Context context;
    /**
     * Set by vehicleInRide and cleared by vehicleNotInRide, even when the style is not loaded;
     * selectMarker reads it to choose the parking icon for a selected station.
     */
    private boolean isInRide = false;
    /**
     * True from selectMarker until deselectMarker; every deselect path checks it first, so
     * deselectMarker only runs after selectMarker has created markerAnimator.
     */
    private boolean markerSelected = false;
    /**
     * Keeps the icon size at 1 while a deselect animates a station marker, since stations are not
     * scaled.
     */
    private boolean stationSelected = false;
    /**
     * The feature last copied into the selected-vehicle source. It keeps its value after
     * deselection, which is why getFeatureSelected checks markerSelected before returning it.
     */
    private Feature featureSelected = null;
    /**
     * The single-vehicle feature whose route is being shown. It is cleared when the route is
     * hidden or a marker is deselected.
     */
    private Feature pausedFeatureSelected = null;

    /**
     * One animator is shared by select and deselect. selectMarker cancels it before replacing it,
     * and onDestroy cancels it.
     */
    private ValueAnimator markerAnimator;

    private OnMapEventListener onMapEventListener;

    /**
     * Ids of the cluster layers that each tap queries, supplied through setClusters.
     */
    private String[] clusterIds;

    @Inject
    MapEventHandler(@ApplicationContext Context context, PreferencesHelper preferencesHelper) {
        this.context = context;
        this.preferencesHelper = preferencesHelper;
    }

    void setClusters(String[] clusters) {
        this.clusterIds = clusters;
    }

    /**
     * Returns true when the tap was handled by a cluster, vehicle, station, single vehicle, POI or
     * clickable polygon. It returns false when the style is not loaded, when nothing was hit, and
     * on the fall-through paths at the end.
     */
    boolean onMapPointClick(LatLng point, MapboxMap mapboxMap, Style style) {
        if (style == null || !style.isFullyLoaded()) {
            return false;
        }

        // Fetched first because both the deselect and the select paths need it. If it is null,
        // selectMarker and deselectMarker return without doing anything.
        SymbolLayer selectedVehicleLayer = (SymbolLayer) style.getLayer("selected-vehicle-layer");

        PointF screenLocationPoint = mapboxMap.getProjection().toScreenLocation(point);
        List<Feature> clickedCluster = mapboxMap.queryRenderedFeatures(screenLocationPoint, clusterIds);
        List<Feature> clickedVehicle = mapboxMap.queryRenderedFeatures(screenLocationPoint, "vehicle-layer");
        List<Feature> clickedSelectedVehicle =
                mapboxMap.queryRenderedFeatures(screenLocationPoint, "selected-vehicle-layer");
        List<Feature> clickedSingleVehicle =
                mapboxMap.queryRenderedFeatures(screenLocationPoint, "single-vehicle-layer");
        List<Feature> clickedPOI = mapboxMap.queryRenderedFeatures(screenLocationPoint, "poi-layer");
        List<Feature> clickedPolygon = mapboxMap.queryRenderedFeatures(screenLocationPoint, "polygon-layer");
        // Queries the same polygon-layer with the PolyUtils.isClickableZone() filter, so its hits
        // are a subset of clickedPolygon.
        List<Feature> clickedClickablePolygon =
                mapboxMap.queryRenderedFeatures(screenLocationPoint, PolyUtils.isClickableZone(), "polygon-layer");
        List<Feature> clickedStation = mapboxMap.queryRenderedFeatures(screenLocationPoint, "station-layer");

        int clusterLength = clickedCluster.size();
        int vehicleLength = clickedVehicle.size();
        int selectedVehicleLength = clickedSelectedVehicle.size();
        int singleVehicleLength = clickedSingleVehicle.size();
        int poiLength = clickedPOI.size();
        int polygonLength = clickedPolygon.size();
        int clickablePolygonLength = clickedClickablePolygon.size();
        int stationLength = clickedStation.size();

        // The clickable-polygon count is left out because any clickable polygon also shows up in
        // polygonLength.
        if (clusterLength == 0
                && selectedVehicleLength == 0
                && vehicleLength == 0
                && stationLength == 0
                && poiLength == 0
                && polygonLength == 0
                && singleVehicleLength == 0) {
            LogUtils.debugLog(TAG, "Nothing clicked.");

            // An empty tap clears the highlighted marker and hides any shown route, the same as
            // showDefaultState does for a move made by the user.
            if (markerSelected) {
                deselectMarker(selectedVehicleLayer);
                onMapEventListener.onVehicleEvent(null, null, 0, false, true);
            }

            if (pausedFeatureSelected != null) {
                onMapEventListener.showOrHideVehicleRoute(null);
                pausedFeatureSelected = null;
            }
            return false;
        } else
            // When the user clicks on a selected vehicle marker
            if (selectedVehicleLength > 0 && markerSelected) {
                LogUtils.debugLog(TAG, "Selected vehicle clicked.");
            } else {
                // When the user clicks on something other than a vehicle or station
                if (vehicleLength == 0 && stationLength == 0) {
                    if (markerSelected) {
                        deselectMarker(selectedVehicleLayer);
                        onMapEventListener.onVehicleEvent(null, null, 0, false, true);
                    }

                    if (pausedFeatureSelected != null) {
                        onMapEventListener.showOrHideVehicleRoute(null);
                        pausedFeatureSelected = null;
                    }
                }

                // Clustered Vehicle
                if (clusterLength > 0) {
                    GeoJsonSource source = (GeoJsonSource) style.getSource("vehicle-source");
                    if (source == null) {
                        return false;
                    }

                    // Get the cluster expansion zoom level
                    int expansionZoom = 0;
                    // This second query only checks that a feature whose cluster property is true
                    // lies under the tap. If getClusterExpansionZoom throws an Error, the stack
                    // trace is printed and expansionZoom stays 0.
                    List<Feature> clickedClusters = mapboxMap.queryRenderedFeatures(screenLocationPoint,
                            Expression.eq(Expression.get("cluster"), true));
                    if (clickedClusters.size() > 0) {
                        try {
                            expansionZoom = source.getClusterExpansionZoom(clickedCluster.get(0));
                        } catch (Error e) {
                            e.printStackTrace();
                        }
                    }

                    // Getting the camera position
                    double zoom = mapboxMap.getCameraPosition().zoom;

                    // Use the zoom level to animate the camera to the cluster.
                    mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point,
                            expansionZoom > 0 ? expansionZoom : zoom +1),
                            500);

                    LogUtils.debugLog(TAG, "Cluster clicked.");
                    return true;
                }

                // Single point vehicle
                if (vehicleLength > 0) {
                    // When several markers overlap, only the first rendered hit is used.
                    Feature selectedFeature = clickedVehicle.get(0);
                    addVehicleToSelectedLayer(style, selectedFeature);
                    Vehicle vehicle = Vehicle.fromFeature(selectedFeature);
                    int image = VehicleType.getDetailedImage(vehicle);
                    // Stays true for a fresh selection and becomes false when one marker replaces
                    // another. The fourth argument to onVehicleEvent carries this value.
                    boolean markerWasSelected = true;
                    if (markerSelected) {
                        // The marker is already selected so deselect it
                        deselectMarker(selectedVehicleLayer);
                        markerWasSelected = false;
                    }
                    selectMarker(selectedVehicleLayer, false);

                    if (markerWasSelected) {
                        onMapEventListener.onVehicleEvent(vehicle, null, image, true, false);
                    } else {
                        onMapEventListener.onVehicleEvent(vehicle, null, image, false, false);
                    }

                    LogUtils.debugLog(TAG, "Vehicle clicked.");
                    return true;
                }

                // Only station could be clicked
                if (stationLength > 0) {
                    Feature selectedFeature = clickedStation.get(0);
                    addVehicleToSelectedLayer(style, selectedFeature);
                    Station station = Station.fromFeature(selectedFeature);
                    // The station's coordinates are replaced with the tapped point rather than
                    // taken from the feature.
                    station.setLat(point.getLatitude());
                    station.setLon(point.getLongitude());
                    boolean markerWasSelected = true;
                    if (markerSelected) {
                        // The marker is already selected so deselect it
                        deselectMarker(selectedVehicleLayer);
                        markerWasSelected = false;
                    }
                    selectMarker(selectedVehicleLayer, true);

                    if (markerWasSelected) {
                        onMapEventListener.onVehicleEvent(null, station, 0, true, false);
                    } else {
                        onMapEventListener.onVehicleEvent(null, station, 0, false, false);
                    }

                    LogUtils.debugLog(TAG, "Station clicked.");
                    return true;
                }

                // Single vehicle clicked
                if (singleVehicleLength > 0) {
                    // Leaves marker selection alone and records the feature, so getFeatureSelected
                    // returns it while no marker is selected and the next empty tap hides the
                    // route again.
                    Feature selectedFeature = clickedSingleVehicle.get(0);
                    Vehicle vehicle = Vehicle.fromFeature(selectedFeature);
                    pausedFeatureSelected = selectedFeature;
                    onMapEventListener.showOrHideVehicleRoute(vehicle);
                    return true;
                }

                // POI clicked
                if (poiLength > 0) {
                    onMapEventListener.onSymbolEvent();
                    LogUtils.debugLog(TAG, "POI clicked.");
                    return true;
                }

                // Clickable Polygon
                if (clickablePolygonLength > 0) {
                    Feature feature = clickedClickablePolygon.get(0);
                    String intent = feature.getStringProperty("on-click");
                    CameraPosition cameraPosition = mapboxMap.getCameraPosition();

                    // The intent is forwarded only at zoom 14 or closer. Farther out the tap is
                    // still consumed, but nothing happens.
                    if (cameraPosition.zoom >= 14) {
                        onMapEventListener.onPolygonClickEvent(intent);
                        LogUtils.debugLog(TAG, "Polygon with event clicked.");
                    }
                    return true;
                }

                // Generic Polygon
                onMapEventListener.onPolygonEvent();
                LogUtils.debugLog(TAG, "Polygon clicked.");
            }
        return false;
    }

    /**
     * Any camera move clears the selection. Passing internal as false makes the listener's last
     * flag true.
     */
    protected void onMapMove(Style style) {
        showDefaultState(style, false);
    }

    /**
     * When internal is true, the listener receives false as its last flag. style must be non-null
     * whenever a marker is selected, because its layer is read without a check.
     */
    void showDefaultState(Style style, boolean internal) {
        if (markerSelected) {
            LogUtils.debugLog(TAG, "Map moved.");
            SymbolLayer selectedVehicleLayer = (SymbolLayer) style.getLayer("selected-vehicle-layer");
            deselectMarker(selectedVehicleLayer);
            onMapEventListener.onVehicleEvent(null, null, 0, false, !internal);
        }

        if (pausedFeatureSelected != null) {
            onMapEventListener.showOrHideVehicleRoute(null);
            pausedFeatureSelected = null;
        }
    }

    void setOnMapEventListener(OnMapEventListener onMapEventListener) {
        this.onMapEventListener = onMapEventListener;
    }

    /**
     * Returns the highlighted marker's feature if there is one, otherwise the feature whose route
     * is shown, or null.
     */
    Feature getFeatureSelected() {
        if (markerSelected) {
            return featureSelected;
        } else {
            return pausedFeatureSelected;
        }
    }

    /**
     * isInRide is set before the style checks, so the selection icons follow ride mode even when
     * the layers cannot be changed yet.
     */
    void vehicleInRide(Style style, String qrCode, boolean isScooter, boolean reserveMode) {
        isInRide = true;

        if (style == null) {
            return;
        }

        if (!style.isFullyLoaded()) {
            return;
        }

        // Hiding all vehicles
        Layer source = style.getLayer("vehicle-layer");
        // The vehicle layer, and every layer whose id contains "cluster", are hidden only when
        // vehicle-layer exists.
        if (source != null) {
            source.setProperties(visibility(NONE));

            List<Layer> layers = style.getLayers();
            for (Layer middleLayer : layers) {
                if (middleLayer.getId().contains("cluster")) {
                    middleLayer.setProperties(visibility(NONE));
                }
            }
        }

        SymbolLayer selectedLayer = (SymbolLayer) style.getLayerAs("selected-vehicle-layer");
        if (selectedLayer != null) {
            selectedLayer.setFilter(PolyUtils.stationTypeFilter());
        }

        Layer batteryLayer = style.getLayer("vehicle-battery-layer");
        if (batteryLayer != null) {
            // During a ride the battery layer is shown only for scooters.
            batteryLayer.setProperties(isScooter ?
                    visibility(Property.VISIBLE) : visibility(Property.NONE));
        }

        SymbolLayer infoLayer = (SymbolLayer) style.getLayerAs("info-pop-up-layer");
        if (infoLayer != null) {
            // The flag is true only for a non-scooter outside reserve mode. For example, isScooter
            // false and reserveMode false give infoPopFilter(true).
            infoLayer.setFilter(infoPopFilter(!isScooter && !reserveMode));
        }

        LineLayer routeLayer = (LineLayer) style.getLayerAs("vehicle-route-layer");
        if (routeLayer != null) {
            // The route layer takes allTypeFilter for scooters or reserve mode, and
            // stationTypeFilter otherwise.
            routeLayer.setFilter(isScooter || reserveMode ? allTypeFilter() : stationTypeFilter());
        }

        // Polygon and POI filters
        if (style.getLayer("polygon-layer") != null) {
            FillLayer polygonLayer = (FillLayer) style.getLayer("polygon-layer");
            SymbolLayer poiLayer = (SymbolLayer) style.getLayer("poi-layer");
            // If polygon-layer exists but poi-layer is missing, only the POI filter is skipped.
            if (polygonLayer == null)
                return;

            polygonLayer.setFilter(PolyUtils.updatePolygonFilter(qrCode, true, MEDIUM_ZOOM));

            if (poiLayer != null)
                poiLayer.setFilter(PolyUtils.updatePOIFilter(MEDIUM_ZOOM, true));
        }

        // During a ride, stations use each feature's parking-image property and appear from zoom
        // 10. vehicleNotInRide switches them back to vehicle-image from zoom 14.
        SymbolLayer stationLayer = (SymbolLayer) style.getLayerAs("station-layer");
        if (stationLayer != null) {
            stationLayer.setProperties(iconImage(get("parking-image")));
            stationLayer.setMinZoom(MEDIUM_ZOOM);
        }

        // During a ride the station circles are hidden; vehicleNotInRide shows them again.
        CircleLayer stationCircleLayer = (CircleLayer) style.getLayerAs("station-circle-layer");
        if (stationCircleLayer != null) {
            stationCircleLayer.setProperties(visibility(NONE));
        }
    }

    /**
     * Undoes vehicleInRide: it shows vehicles and cluster layers, widens the selected and route
     * filters to allTypeFilter, turns the info pop-up filter off, shows the battery layer for
     * every vehicle, and restores the browse-mode station icons.
     */
    void vehicleNotInRide(Style style, String qrCode) {
        isInRide = false;

        if (style == null) {
            return;
        }

        if (!style.isFullyLoaded()) {
            return;
        }

        // Showing all vehicles
        Layer source = style.getLayer("vehicle-layer");
        if (source != null) {
            source.setProperties(visibility(Property.VISIBLE));

            List<Layer> layers = style.getLayers();
            for (Layer middleLayer : layers) {
                if (middleLayer.getId().contains("cluster")) {
                    middleLayer.setProperties(visibility(Property.VISIBLE));
                }
            }
        }

        SymbolLayer selectedLayer = (SymbolLayer) style.getLayerAs("selected-vehicle-layer");
        if (selectedLayer != null) {
            selectedLayer.setFilter(PolyUtils.allTypeFilter());
        }

        Layer batteryLayer = style.getLayer("vehicle-battery-layer");
        if (batteryLayer != null) {
            batteryLayer.setProperties(visibility(VISIBLE));
        }

        SymbolLayer infoLayer = (SymbolLayer) style.getLayerAs("info-pop-up-layer");
        if (infoLayer != null) {
            infoLayer.setFilter(PolyUtils.infoPopFilter(false));
        }

        LineLayer routeLayer = (LineLayer) style.getLayerAs("vehicle-route-layer");
        if (routeLayer != null) {
            routeLayer.setFilter(allTypeFilter());
        }

        // Polygon and POI filters
        if (style.getLayer("polygon-layer") != null) {
            FillLayer polygonLayer = (FillLayer) style.getLayer("polygon-layer");
            SymbolLayer poiLayer = (SymbolLayer) style.getLayer("poi-layer");
            if (polygonLayer == null)
                return;

            polygonLayer.setFilter(PolyUtils.updatePolygonFilter(qrCode, false, MEDIUM_ZOOM));

            if (poiLayer != null)
                poiLayer.setFilter(PolyUtils.updatePOIFilter(MEDIUM_ZOOM, false));
        }

        SymbolLayer stationLayer = (SymbolLayer) style.getLayerAs("station-layer");
        if (stationLayer != null) {
            stationLayer.setProperties(iconImage(get("vehicle-image")));
            stationLayer.setMinZoom(HIGH_ZOOM);
        }

        CircleLayer stationCircleLayer = (CircleLayer) style.getLayerAs("station-circle-layer");
        if (stationCircleLayer != null) {
            stationCircleLayer.setProperties(visibility(Property.VISIBLE));
        }
    }

    /**
     * Unlike the ride methods, this does not need a fully loaded style. Hiding the layer also
     * stops onMapPointClick from finding single-vehicle hits, since only rendered features are
     * queried.
     */
    void vehicleLocked(Style style, boolean locked) {
        if (style == null) {
            return;
        }

        Layer singleVehicleLayer = style.getLayer("single-vehicle-layer");
        if (singleVehicleLayer == null)
            return;

        if (locked) {
            singleVehicleLayer.setProperties(visibility(VISIBLE));
        } else {
            singleVehicleLayer.setProperties(visibility(NONE));
        }
    }

    /**
     * Stops a running size animation so its update listener no longer writes to the layer.
     */
    void onDestroy() {
        if (markerAnimator != null) {
            markerAnimator.cancel();
        }
    }

    /**
     * Replaces the source's content with just the clicked feature, so the selected layer draws one
     * marker. featureSelected is updated only when the source exists.
     */
    private void addVehicleToSelectedLayer(Style style, Feature clickedPoint) {
        GeoJsonSource source = style.getSourceAs("selected-vehicle-source");
        if (source == null) {
            return;
        }

        source.setGeoJson(FeatureCollection.fromFeature(clickedPoint));
        featureSelected = clickedPoint;
    }

    private void selectMarker(final SymbolLayer iconLayer, boolean isStation) {
        if (iconLayer == null) {
            return;
        }

        // Each icon name is a feature property read through get(). A station during a ride uses
        // parking-image-selected, a station otherwise uses vehicle-image-selected, and a vehicle
        // uses selectedImage.
        iconLayer.setProperties(iconImage(get(isInRide && isStation ?
                "parking-image-selected" :
                isStation ?
                        "vehicle-image-selected" : "selectedImage")
        ));

        // The previous animation is cancelled so two animators never write the icon size at the
        // same time.
        if (markerAnimator != null) {
            markerAnimator.cancel();
        }
        markerAnimator = new ValueAnimator();
        markerAnimator.setObjectValues(0.9f, 0.91f);
        markerAnimator.setDuration(300);
        // A vehicle grows from 0.9 to 0.91 over 300 ms; a station stays at size 1. Opacity 1 makes
        // the selected marker visible.
        markerAnimator.addUpdateListener(valueAnimator ->
                iconLayer.setProperties(
                        iconSize((isStation) ? 1f : (float) valueAnimator.getAnimatedValue()),
                        iconOpacity(1f)
                ));
        markerAnimator.start();
        markerSelected = true;
        stationSelected = isStation;
    }

    /**
     * Notifies the listener, then runs the shared animator in reverse from 0.91 to 0.9 with
     * opacity 0, which hides the selected marker. It then clears the selection flags and the
     * feature whose route is shown. When the layer is null, none of this happens and the flags
     * stay set.
     */
    private void deselectMarker(final SymbolLayer iconLayer) {
        if (iconLayer == null) {
            return;
        }

        onMapEventListener.onMarkerDeselect();
        markerAnimator.setObjectValues(0.91f, 0.9f);
        markerAnimator.setDuration(300);
        markerAnimator.addUpdateListener(valueAnimator ->
                iconLayer.setProperties(
                        iconSize((stationSelected) ? 1f : (float) valueAnimator.getAnimatedValue()),
                        iconOpacity(0f)
                ));
        markerAnimator.start();
        markerSelected = false;
        stationSelected = false;
        pausedFeatureSelected = null;
    }
}
