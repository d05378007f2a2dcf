package com.telrotra.stub;

/**
 * Map: regions, vehicles in view, zones (GeoJSON), terms, info screens, stations, and the Mapbox directions and geocoding answers.
 */
final class MapArea {

    private MapArea() {
    }

    static void register(Router router, BackendState state) {
    }
}
