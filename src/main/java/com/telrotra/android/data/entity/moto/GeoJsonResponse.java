/*
 * Map tile data parsed by Gson: a tile id, bounds as nested lists of numbers, and the raw GeoJSON
 * kept unparsed as a Gson JsonObject. A separate list of LatLng bounds is set through the
 * constructor and has no setter.
 */
package com.telrotra.android.data.entity.moto;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeoJsonResponse {

    @SerializedName("tileId")
    private String tileId;

    @SerializedName("bounds")
    private List<List<Double>> bounds;

    @SerializedName("geojson")
    private JsonObject geojson;

    private List<LatLng> geoJsonBounds;

    public GeoJsonResponse(String tileId, List<List<Double>> bounds, JsonObject geojson, List<LatLng> geoJsonBounds) {
        this.tileId = tileId;
        this.bounds = bounds;
        this.geojson = geojson;
        this.geoJsonBounds = geoJsonBounds;
    }

    public String getTileId() {
        return tileId;
    }

    public void setTileId(String tileId) {
        this.tileId = tileId;
    }


    public List<List<Double>> getBounds() {
        return bounds;
    }

    public void setBounds(List<List<Double>> bounds) {
        this.bounds = bounds;
    }

    public JsonObject getGeojson() {
        return geojson;
    }

    public void setGeojson(JsonObject geojson) {
        this.geojson = geojson;
    }

    public List<LatLng> getGeoJsonBounds() {
        return geoJsonBounds;
    }

}
