/*
 * Value holder that pairs an integer ride-state code with an optional Bundle of parameters.
 * Companion factories build one instance per known code, and name() maps the code to a readable
 * label.
 */
package com.telrotra.android.common.helpers.operations

import android.os.Bundle

/**
 * state is nullable and mutable, so it may be reassigned after construction; null or an unlisted
 * code makes name() fall through to the default label.
 */
class RideState(var state: Int?) {

  companion object {
    fun unknown() = RideState(UNKNOWN)

    fun init() = RideState(INIT)

    fun sync() = RideState(SYNC)

    fun idle() = RideState(IDLE)

    fun startRide() = RideState(START_RIDE)

    fun stopRide() = RideState(STOP_RIDE)

    fun pauseRide() = RideState(PAUSE_RIDE)

    fun inRide() = RideState(IN_RIDE)

    fun rideStartedNormal() = RideState(RIDE_STARTED_NORMAL)

    fun rideEndedNormal() = RideState(RIDE_ENDED_NORMAL)

    fun skipPause() = RideState(SKIP_PAUSE)

    fun reserveVehicle() = RideState(RESERVE_VEHICLE)

    /**
     * Codes 0 to 10 form one consecutive run, and UNKNOWN sits apart from them, so it cannot
     * collide with any of them.
     */
    const val UNKNOWN = 666
    const val INIT = 0
    const val SYNC = 1
    const val IDLE = 2
    const val START_RIDE = 3
    const val STOP_RIDE = 4
    const val IN_RIDE = 5
    const val RIDE_STARTED_NORMAL = 6
    const val RIDE_ENDED_NORMAL = 7
    const val SKIP_PAUSE = 8
    const val PAUSE_RIDE = 9
    const val RESERVE_VEHICLE = 10
  }

  /**
   * No factory sets this; it stays null until a caller assigns it, as OperationsHelper does before
   * emitting.
   */
  var params: Bundle? = null

  /**
   * UNKNOWN has no branch here, so it yields the same "NOT KNOW STATE" label as null or any
   * unlisted code.
   */
  fun name(): String = when (state) {
    INIT -> "INIT STATE"
    SYNC -> "SYNC ACTION"
    IDLE -> "IDLE STATE"
    START_RIDE -> "START_RIDE ACTION"
    STOP_RIDE -> "STOP_RIDE ACTION"
    IN_RIDE -> "IN_RIDE STATE"
    RIDE_STARTED_NORMAL -> "RIDE_STARTED_NORMAL ACTION"
    RIDE_ENDED_NORMAL -> "RIDE_ENDED_NORMAL ACTION"
    SKIP_PAUSE -> "SKIP_PAUSE ACTION"
    PAUSE_RIDE -> "PAUSE_RIDE ACTION"
    RESERVE_VEHICLE -> "RESERVE_VEHICLE ACTION"
    else -> "NOT KNOW STATE"
  }

}
