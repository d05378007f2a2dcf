package com.telrotra.stub;

/**
 * Notification hub cards, vehicle reports and the rider's own paired vehicles.
 */
final class HubArea {

    private HubArea() {
    }

    static void register(Router router, BackendState state) {
    }
}
