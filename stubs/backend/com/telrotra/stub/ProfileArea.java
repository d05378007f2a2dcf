package com.telrotra.stub;

/**
 * Profile: profile fields, photo, licence, language and account deletion.
 */
final class ProfileArea {

    private ProfileArea() {
    }

    static void register(Router router, BackendState state) {
    }
}
