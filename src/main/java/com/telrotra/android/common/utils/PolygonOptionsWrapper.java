/*
 * Wraps Google Maps polygon options together with a bounding box computed once from the points,
 * and tracks the Polygon it put on a map. addTo removes any earlier copy first, so one wrapper
 * shows at most one polygon at a time. within tests the box against visible bounds. Equality and
 * hashing use only the four box corners.
 */
package com.telrotra.android.common.utils;

import androidx.annotation.ColorInt;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.List;
import java.util.Objects;

public class PolygonOptionsWrapper {

    private PolygonOptions options;

    /**
     * Corners of the polygon's bounding box
     */
    private LatLng northWest, northEast, southWest, southEast;

    /**
     * Null while not on a map; isAdded and removeFromMap rely on this.
     */
    private Polygon polygonReference;

    public void addTo(GoogleMap map){
        if (isAdded())
            removeFromMap();
         polygonReference = map.addPolygon(options);
    }

    public void removeFromMap(){
        if (!isAdded())
            return;
        polygonReference.remove();
        polygonReference = null;
    }

    public PolygonOptionsWrapper(List<LatLng> latLngs){
        PolygonOptions options = new PolygonOptions();
        options.addAll(latLngs);

        init(options);
    }

    /**
     * Needs at least one point: with none, the Double bounds stay null and unboxing them into
     * LatLng throws NullPointerException.
     */
    private void init(PolygonOptions options){
        this.options = options;

        Double maxLat = null;
        Double maxLng = null;
        Double minLat = null;
        Double minLng = null;

        for (LatLng point : options.getPoints()) {
            if (maxLat == null || point.latitude > maxLat)
                maxLat = point.latitude;
            if (minLng == null || point.longitude < minLng)
                minLng = point.longitude;
            if (minLat == null || point.latitude < minLat)
                minLat = point.latitude;
            if (maxLng == null || point.longitude > maxLng)
                maxLng = point.longitude;
        }

        northWest = new LatLng(maxLat, minLng);
        northEast = new LatLng(maxLat, maxLng);
        southEast = new LatLng(minLat, maxLng);
        southWest = new LatLng(minLat, minLng);

    }

    public PolygonOptions getOptions() {
        return options;
    }

    /**
     * True if any box corner lies in bounds or the boxes overlap on both axes. The overlap test
     * catches a polygon wider than the view: a box spanning -10..10 in latitude and longitude
     * around bounds of -1..1 has no corner inside, yet it passes.
     */
    public boolean within(LatLngBounds bounds) {
        return bounds.contains(northWest) || bounds.contains(southEast) || bounds.contains(northEast)
                || bounds.contains(southWest) ||
                (northEast.latitude > bounds.southwest.latitude
                        && northEast.longitude > bounds.southwest.longitude
                        && southWest.latitude < bounds.northeast.latitude
                        && southWest.longitude < bounds.northeast.longitude);
    }

    public boolean isAdded() {
        return polygonReference != null;
    }

    /**
     * Edits the stored options only; the polygon already on the map keeps its look until addTo is
     * called again.
     */
    public void withFillColor(@ColorInt int color){
        options.fillColor(color);
    }

    public void withStrokeColor(@ColorInt int color){
        options.strokeColor(color);
    }

    public void setStrokeWidth(float width){
        options.strokeWidth(width);
    }

    /**
     * Two wrappers with the same bounding box are equal even if their points or colors differ.
     */
    @Override
    public boolean equals(Object o) {

        // self check
        if (o == this)
            return true;
        // type check and cast
        if (!(o instanceof PolygonOptionsWrapper))
            return false;
        PolygonOptionsWrapper poly = (PolygonOptionsWrapper) o;
        // field comparison
        return  Objects.equals(northWest, poly.northWest) &&
                Objects.equals(northEast, poly.northEast) &&
                Objects.equals(southWest, poly.southWest) &&
                Objects.equals(southEast, poly.southEast);

    }

    @Override
    public int hashCode() {
        return Objects.hash(northWest, northEast, southWest, southEast);
    }
}
