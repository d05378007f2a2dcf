package com.telrotra.stub;

/**
 * The backend's time. It follows the system clock, shifted by whatever advance() added, so tests
 * can make tokens and codes expire without waiting.
 */
public final class Clock {

    private volatile long offsetMillis;

    public long now() {
        return System.currentTimeMillis() + offsetMillis;
    }

    public void advance(long millis) {
        offsetMillis += millis;
    }
}
