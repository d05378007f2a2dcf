package com.telrotra.stub;

/**
 * Payments: wallet balance and debt, cards on file, packages, promo codes and referral codes.
 */
final class PaymentsArea {

    private PaymentsArea() {
    }

    static void register(Router router, BackendState state) {
    }
}
