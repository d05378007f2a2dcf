package com.telrotra.stub;

/**
 * Subscriptions: products with their features and prices, the rider's subscription and its cancellation.
 */
final class SubscriptionsArea {

    private SubscriptionsArea() {
    }

    static void register(Router router, BackendState state) {
    }
}
