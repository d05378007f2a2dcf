/*
 * Pairs an id with an integer speed mode, both fixed at construction, with no accessors.
 */
package com.telrotra.android.data.entity.moto;

public class AccelerationMode {

    private String id;
    private int speedMode;

    public AccelerationMode(String id, int speedMode) {
        this.id = id;
        this.speedMode = speedMode;
    }
}
