/*
 * Holds a success flag and an integer speed mode, both package-private fields set in the
 * constructor and read through getters.
 */
package com.telrotra.android.data.entity.moto;

public class AccelerationModeResponse {

    boolean success;
    int speedMode;

    public AccelerationModeResponse(boolean success, int speedMode) {
        this.success = success;
        this.speedMode = speedMode;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getSpeedMode() {
        return speedMode;
    }
}
