/*
 * Mutable holder bundling a vehicle GeoJSON string with a GeoJsonResponse; it carries no Gson
 * annotations, and its setters let either part be replaced after construction.
 */
package com.telrotra.android.data.entity.moto;

public class GeoJsonData {

    private String vehicleGeoJson;
    private GeoJsonResponse geoJsonResponse;

    public GeoJsonData(String vehicleGeoJson, GeoJsonResponse geoJsonResponse) {
        this.vehicleGeoJson = vehicleGeoJson;
        this.geoJsonResponse = geoJsonResponse;
    }

    public String getVehicleGeoJson() {
        return vehicleGeoJson;
    }

    public void setVehicleGeoJson(String vehicleGeoJson) {
        this.vehicleGeoJson = vehicleGeoJson;
    }

    public GeoJsonResponse getGeoJsonResponse() {
        return geoJsonResponse;
    }

    public void setGeoJsonResponse(GeoJsonResponse geoJsonResponse) {
        this.geoJsonResponse = geoJsonResponse;
    }
}
