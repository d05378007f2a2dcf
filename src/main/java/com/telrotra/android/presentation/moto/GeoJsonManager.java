/*
 * Parses a polygon GeoJSON response once into a FeatureCollection. That same collection feeds
 * three Mapbox sources (POI symbols, filled polygons, stations), and a fourth, empty source holds
 * a vehicle route; each source is drawn by its own layer. addPolygonLayer is the entry point: it
 * skips data whose JSON text matches the last applied one, then the create methods either push new
 * data into existing sources or, on the first call, add sources and layers in a fixed stacking
 * order. showVehicleRoute fills the route source from a Directions polyline and starts a 50 ms
 * RxJava timer that swaps the route's dash pattern; onDestroy and a null route stop it. onMapIdle
 * forwards camera changes to the listener from zoom 10 up.
 */
package com.telrotra.android.presentation.moto;

import android.content.Context;
import android.graphics.Color;

import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.common.utils.PolyUtils;
import com.telrotra.android.data.entity.moto.GeoJsonData;
import com.telrotra.android.data.entity.moto.GeoJsonResponse;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@PerActivity
public class GeoJsonManager {

    private static final String TAG = GeoJsonManager.class.getSimpleName();
    private Context context;
    /**
     * Last response applied by setCurrentData; null until the first successful addPolygonLayer and
     * again after onDestroy.
     */
    private GeoJsonResponse geoJsonResponse = null;

    /**
     * JSON text of the last applied data, compared in addPolygonLayer to skip identical updates.
     */
    private String polygonGeoJson = null;
    /**
     * Parsed form of polygonGeoJson; the same object is set on poi-source, polygon-source and
     * station-source.
     */
    public FeatureCollection featureCollection = null;
    private LineLayer vehicleRouteLayer;
    /**
     * Subscription driving the route dash animation; showVehicleRoute disposes the old one before
     * subscribing, so at most one is live.
     */
    private Disposable refreshVehicleRouteDisposable;
    private OnMapEventListener onMapEventListener;

    /**
     * MEDIUM_ZOOM (10) is the zoom passed to the initial filters, the first fill-opacity stop and
     * the onMapIdle threshold; HIGH_ZOOM (14) is the second opacity stop.
     */
    public static final int HIGH_ZOOM = 14;
    public static final int MEDIUM_ZOOM = 10;
    public static final int SMALL_ZOOM = 1;

    @Inject
    GeoJsonManager(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * Clears the cached data so the next addPolygonLayer applies even an identical response, and
     * stops the route animation; sources and layers already added to the style stay in it.
     */
    public void onDestroy() {
        geoJsonResponse = null;
        polygonGeoJson = null;
        featureCollection = null;
        disposeVehicleRouteObserver();
    }

    /**
     * Add the data to the Map
     */
    void addPolygonLayer(GeoJsonData data, Style style) {

        // Returns when the polygon response is missing, since the steps below all read
        // getGeoJsonResponse().
        if (data.getGeoJsonResponse() == null) {
            return;
        }

        // Same JSON text as last time, so there is nothing to update.
        if (polygonGeoJson != null && polygonGeoJson.equals(data.getGeoJsonResponse().getGeojson().toString())) {
            return;
        }

        // Checked after the duplicate test but before setCurrentData, so a call on an unloaded
        // style leaves polygonGeoJson unchanged and the same data is applied on a later call.
        if (style == null || !style.isFullyLoaded()) {
            return;
        }

        // Order matters: createSymbolLayer must add poi-layer first, because the polygon and
        // vehicle route layers are inserted below it.
        setCurrentData(data);
        createSymbolLayer(style);
        createPolygonLayer(style);
        createStationLayer(style);
        createVehicleRouteLayer(style);
    }


    private void setCurrentData(GeoJsonData data) {
        geoJsonResponse = data.getGeoJsonResponse();
        // Convert the GeoJson String to a FeatureCollection
        polygonGeoJson = geoJsonResponse.getGeojson().toString();
        featureCollection = FeatureCollection.fromJson(polygonGeoJson);
    }

    private void createSymbolLayer(Style style) {

        // On later calls only the source data is replaced; the layer, its filter and its
        // properties are kept.
        if (style.getSource("poi-source") != null) {
            GeoJsonSource source = (GeoJsonSource) style.getSource("poi-source");
            if (source != null) {
                source.setGeoJson(featureCollection);
            }
        } else {
            // Add the GeoJson data as a source
            style.addSource(new GeoJsonSource("poi-source", featureCollection));

            // Add a SymbolLayer to represent the POIs and use the "poi-source" source
            SymbolLayer poiSymbolLayer = new SymbolLayer("poi-layer", "poi-source");

            // Initial filter built for zoom 10 with the flag off; PolyUtils decides which features
            // pass.
            poiSymbolLayer.setFilter(PolyUtils.updatePOIFilter(MEDIUM_ZOOM, false));
            poiSymbolLayer.withProperties(
                    // Use get expression to read the icon image from the GeoJson
                    PropertyFactory.iconImage(Expression.get("icon-image")),
                    // Use get expression to read the icon size from the GeoJson
                    PropertyFactory.iconSize(Expression.get("icon-size")),
                    PropertyFactory.iconAllowOverlap(true),
                    // Use get expression to read the icon anchor position from the GeoJson
                    PropertyFactory.iconAnchor(Expression.get("anchor"))
            );

            // Stacks POIs under vehicle-layer if present, otherwise under the location shadow
            // layer so the location marker stays on top, otherwise on top of the style.
            if (style.getLayer("vehicle-layer") != null) {
                style.addLayerBelow(poiSymbolLayer, "vehicle-layer");
            } else if (style.getLayer("mapbox-location-shadow-layer") != null) {
                style.addLayerBelow(poiSymbolLayer, "mapbox-location-shadow-layer");
            } else {
                style.addLayer(poiSymbolLayer);
            }
        }
    }

    private void createPolygonLayer(Style style) {
        // Same update-or-create pattern as the POI source.
        if (style.getSource("polygon-source") != null) {
            GeoJsonSource source = (GeoJsonSource) style.getSource("polygon-source");
            if (source != null) {
                source.setGeoJson(featureCollection);
            }
        } else {
            // Add the GeoJson data as a source
            style.addSource(new GeoJsonSource("polygon-source", featureCollection));
            // Add a FillLayer to represent the polygon and use the "polygon-source" source
            FillLayer polygonLayer = new FillLayer("polygon-layer", "polygon-source");
            polygonLayer.setFilter(PolyUtils.updatePolygonFilter("BOTH", false, MEDIUM_ZOOM));
            polygonLayer.withProperties(
                    // fill-color is a data driven property in the GeoJson
                    PropertyFactory.fillColor(Expression.get("fill-color")),
                    // fill-opacity is a zoom dependent property with a data driven stop
                    PropertyFactory.fillOpacity(Expression.step(Expression.zoom(), Expression.get("fill-opacity"),
                            Expression.stop(MEDIUM_ZOOM, Expression.get("fill-opacity-at-10")),
                            Expression.stop(HIGH_ZOOM, Expression.get("fill-opacity-at-14"))))
            );

            // Puts the polygon fill under the POI icons, so poi-layer must already exist.
            style.addLayerBelow(polygonLayer, "poi-layer");
        }
    }

    private void createStationLayer(Style style) {
        // Update path taken on every call after the first, including calls from refreshStations.
        GeoJsonSource stationSource = style.getSourceAs("station-source");
        if (stationSource != null) {
            stationSource.setGeoJson(featureCollection);
        } else {
            // Add the GeoJson data as a source
            style.addSource(new GeoJsonSource("station-source", featureCollection));

            SymbolLayer markerLayer = new SymbolLayer("station-layer", "station-source");
            markerLayer.withProperties(
                    PropertyFactory.iconImage(Expression.get("vehicle-image")),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconAnchor(Expression.get("anchor"))
            );

            // Mapbox shows a layer from minzoom inclusive up to maxzoom exclusive, so circles show
            // from zoom 10 up to 14 and icon markers take over at 14; zoom 12 shows circles only
            // and zoom 15 shows icons only.
            markerLayer.setMinZoom(14f);

            CircleLayer circleLayer = new CircleLayer("station-circle-layer", "station-source");
            // Only features passing PolyUtils.stationTypeFilter get a circle; the marker layer has
            // no filter.
            circleLayer.setFilter(PolyUtils.stationTypeFilter());

            circleLayer.withProperties(
                    PropertyFactory.circleColor(Expression.get("circle-color")),
                    PropertyFactory.circleStrokeColor(Color.WHITE),
                    PropertyFactory.circleStrokeWidth(1.5f),
                    PropertyFactory.circleRadius(5f)
            );

            circleLayer.setMaxZoom(14f);
            circleLayer.setMinZoom(10f);

            // Each addLayerBelow inserts directly under the shadow layer, so the marker layer,
            // added second, ends up above the circles; the addLayer branch gives the same order.
            if (style.getLayer("mapbox-location-shadow-layer") != null) {
                style.addLayerBelow(circleLayer, "mapbox-location-shadow-layer");
                style.addLayerBelow(markerLayer, "mapbox-location-shadow-layer");
            } else {
                style.addLayer(circleLayer);
                style.addLayer(markerLayer);
            }
        }
    }

    public void createVehicleRouteLayer(Style style) {
        // Only the first call creates anything, and vehicleRouteLayer is assigned only here;
        // showVehicleRoute's animation writes to that field.
        if (style.getSource("vehicle-route-source") == null) {
            // Add an empty source that is filled once a route is shown
            GeoJsonSource vehicleRouteSource = new GeoJsonSource("vehicle-route-source");
            style.addSource(vehicleRouteSource);

            // Add a LineLayer to represent the vehicle route and use the "vehicle-route-source" source

            vehicleRouteLayer = new LineLayer("vehicle-route-layer", "vehicle-route-source");
            // Static dotted line until showVehicleRoute starts the animated dash patterns.
            vehicleRouteLayer.setProperties(
                    PropertyFactory.lineWidth(4f),
                    PropertyFactory.lineJoin("round"),
                    PropertyFactory.lineColor(Color.BLACK),
                    PropertyFactory.lineDasharray(new Float[]{1f, 1f})
            );

            // The route is drawn under the POI icons, so poi-layer must exist.
            style.addLayerBelow(vehicleRouteLayer, "poi-layer");
        }
    }

    public void showVehicleRoute(DirectionsRoute route, Feature vehicleFeature, Style style) {
        if (style == null || !style.isFullyLoaded()) {
            return;
        }

        GeoJsonSource vehicleRouteSource = style.getSourceAs("vehicle-route-source");

        // A missing route or vehicle clears the route: the animation stops and the source gets an
        // empty collection.
        if (route == null || vehicleFeature == null) {
            disposeVehicleRouteObserver();
            if (vehicleRouteSource != null) {
                vehicleRouteSource.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
            }
            return;
        }

        // Directions geometry is decoded as a polyline with precision 6.
        LineString routeFeature = LineString.fromPolyline(route.geometry(), 6);
        Feature newVehicleFeature;
        newVehicleFeature = Feature.fromGeometry(routeFeature);
        // Only the vehicle's type property is copied onto the route line.
        newVehicleFeature.addStringProperty("type", vehicleFeature.getStringProperty("type"));
        vehicleRouteSource.setGeoJson(newVehicleFeature);

        // Disposing first means a repeated call leaves a single timer writing the dash array.
        disposeVehicleRouteObserver();
        refreshVehicleRouteDisposable = this.refreshVehicleRouteObservable()
                .subscribe(floats -> vehicleRouteLayer.setProperties(PropertyFactory.lineDasharray(floats)));
    }

    private void disposeVehicleRouteObserver() {
        if (refreshVehicleRouteDisposable != null && !refreshVehicleRouteDisposable.isDisposed()) {
            refreshVehicleRouteDisposable.dispose();
        }
    }


    void onMapIdle(LatLng northEast, LatLng southWest, CameraPosition cameraPosition, Style style) {

        double zoomLevel = cameraPosition.zoom;
        // Below zoom 10 nothing is forwarded; at 10 or more, the listener set by
        // setOnMapEventListener must already be present.
        if (zoomLevel >= MEDIUM_ZOOM) {
            onMapEventListener.inPolygonZoneEvent(northEast, southWest, cameraPosition, style);
        }

        LogUtils.debugLog(TAG, "Current zoom level: " + zoomLevel);
    }


    /**
     * Returns the response object, not the JSON string.
     */
    GeoJsonResponse getPolygonGeoJson() {
        return geoJsonResponse;
    }

    public void refreshStations(Style style) {
        // Re-pushes the cached collection to station-source; does nothing before data is set or
        // after onDestroy.
        if (style != null && style.isFullyLoaded() && featureCollection != null) {
            createStationLayer(style);
        }
    }

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }

    void setOnMapEventListener(OnMapEventListener onMapEventListener) {
        this.onMapEventListener = onMapEventListener;
    }

    private Observable<Float[]> refreshVehicleRouteObservable() {
        // defer builds a new pattern table for each subscription.
        return Observable.defer(() -> {
            final Float[][] cycleDashArray = {
                    {0.0F, 3.0F, 2.0F},
                    {1.0F, 3.0F, 1.0F},
                    {2.0F, 3.0F, 0.0F},
                    {0.0F, 0.0F, 2.0F, 3.0F},
                    {0.0F, 1.0F, 2.0F, 2.0F},
                    {0.0F, 2.0F, 2.0F, 1.0F},
                    {0.0F, 3.0F, 2.0F, 0.0F}
            };

            // scan emits its seed 0 at once, then 1, 2, 3 and so on for each 50 ms tick, so the
            // map step receives a running count rather than the interval's own value.
            return Observable.interval(50, TimeUnit.MILLISECONDS)
                    .scan(0, (integer, tick) -> ++integer)
                    .map(tick -> {
                        int lineDashLength = cycleDashArray.length;
                        // Animate through the dash patterns for one cycle, then hold the last pattern
                        if (tick % (lineDashLength * 4) == tick % lineDashLength) {
                            return cycleDashArray[tick % lineDashLength];
                        }
                        return cycleDashArray[lineDashLength - 1];
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        });


    }
}
