package com.telrotra.stub;

/**
 * Rides: reservations, rides (start, pause, resume, points, acceleration mode, photo, parking, stop), prices charged to the wallet, ratings and past trips.
 */
final class RidesArea {

    private RidesArea() {
    }

    static void register(Router router, BackendState state) {
    }
}
