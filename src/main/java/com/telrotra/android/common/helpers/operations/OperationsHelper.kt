/*
 * Converts integer ride-state codes into RideState objects and pushes them to subscribers through
 * a PublishSubject exposed by rideStateStream. Each changeRideState call records the code and its
 * optional Bundle, then dispatches through a when to a per-state helper that builds and emits the
 * matching RideState. Because the subject does not replay, a subscriber receives only states
 * emitted after it subscribed. rideStateMap keeps the latest bundle per code, and the companion
 * holds the string keys for Bundle entries.
 */
package com.telrotra.android.common.helpers.operations

import android.os.Bundle

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.HashMap

import javax.inject.Inject

class OperationsHelper @Inject constructor() : RideStateStreamProvider {
    /**
     * The last code passed to changeRideState.
     */
    private var state: Int = 0
    /**
     * Emits with no replay, so a state pushed before a subscription is never seen by that
     * subscriber.
     */
    private val rideStatePubSub: PublishSubject<RideState> = PublishSubject.create()
    /**
     * Keyed by state code and holding the latest bundle for each code; a repeated code overwrites
     * the earlier entry, including with null.
     */
    val rideStateMap = HashMap<Int, Bundle?>()

    /**
     * A code that matches no RideState constant is still stored in state and rideStateMap, but no
     * branch matches, so nothing is emitted. For example, changeRideState(42) records 42 -> null
     * and subscribers see nothing, while 666 (UNKNOWN) does emit.
     */
    fun changeRideState(state: Int, bundle: Bundle? = null) {
        this.state = state
        // Storing happens before dispatch, so a subscriber invoked synchronously by onNext can
        // already read this bundle from rideStateMap.
        rideStateMap[state] = bundle

        when (state) {
            RideState.INIT -> {
                changeToInitCase(bundle)
            }
            RideState.SYNC -> {
                changeToSyncCase(bundle)
            }

            RideState.IDLE -> {
                changeToIdleCase(bundle)
            }

            RideState.START_RIDE -> {
                changeToStartRideCase(bundle)
            }

            RideState.STOP_RIDE -> {
                changeToStopRideCase(bundle)
            }

            RideState.PAUSE_RIDE -> {
                changeToPauseRideCase(bundle)
            }

            RideState.IN_RIDE -> {
                changeToInRideCase(bundle)
            }

            RideState.RIDE_STARTED_NORMAL -> {
                changeToRideStartedCase(bundle)
            }

            RideState.RIDE_ENDED_NORMAL -> {
                changeToRideEndedCase(bundle)
            }

            RideState.SKIP_PAUSE -> {
                changeToSkipPauseCase(bundle)
            }
            RideState.RESERVE_VEHICLE -> {
                changeToReserveVehicleCase(bundle)
            }

            RideState.UNKNOWN -> {
                changeToUnknownRideState(bundle)
            }
        }
    }

    /**
     * INIT, SYNC and UNKNOWN ignore the bundle, so their emitted RideState has null params even
     * though rideStateMap still keeps the bundle.
     */
    private fun changeToInitCase(bundle: Bundle? = null) {
        rideStatePubSub.onNext(RideState.init())
    }

    private fun changeToSyncCase(bundle: Bundle? = null) {
        rideStatePubSub.onNext(RideState.sync())
    }

    private fun changeToIdleCase(bundle: Bundle? = null) {
        val state = RideState.idle()
        // params is set before onNext so that subscribers receive the state together with its
        // bundle.
        state.params = bundle
        rideStatePubSub.onNext(state)
    }

    private fun changeToStartRideCase(bundle: Bundle? = null) {
        val state = RideState.startRide()
        state.params = bundle
        rideStatePubSub.onNext(state)
    }

    private fun changeToStopRideCase(bundle: Bundle? = null) {
        val state = RideState.stopRide()
        state.params = bundle
        rideStatePubSub.onNext(state)
    }

    private fun changeToPauseRideCase(bundle: Bundle? = null) {
        val state = RideState.pauseRide()
        state.params = bundle
        rideStatePubSub.onNext(state)
    }

    private fun changeToInRideCase(bundle: Bundle? = null) {
        val state = RideState.inRide()
        state.params = bundle
        rideStatePubSub.onNext(state)
    }

    private fun changeToRideStartedCase(bundle: Bundle? = null) {
        val state = RideState.rideStartedNormal()
        state.params = bundle
        rideStatePubSub.onNext(state)
    }

    private fun changeToRideEndedCase(bundle: Bundle? = null) {
        val state = RideState.rideEndedNormal()
        state.params = bundle
        rideStatePubSub.onNext(state)
    }

    private fun changeToSkipPauseCase(bundle: Bundle? = null) {
        val state = RideState.skipPause()
        state.params = bundle
        rideStatePubSub.onNext(state)
    }

    private fun changeToReserveVehicleCase(bundle: Bundle? = null) {
        val state = RideState.reserveVehicle()
        state.params = bundle
        rideStatePubSub.onNext(state)
    }

    private fun changeToUnknownRideState(bundle: Bundle? = null) {
        rideStatePubSub.onNext(RideState.unknown())
    }

    /**
     * Returns the subject itself, typed as Observable.
     */
    override fun rideStateStream(): Observable<RideState> =
        rideStatePubSub

    /**
     * String keys for entries in the Bundles carried as RideState params.
     */
    companion object {
        const val DEEP_LINK = "deep_link"
        const val QR_CODE = "qr_code"
        const val LAT_LNG = "lat_lng"
        const val REASON = "reason"
        const val OUT_OF_ZONE = "out_of_zone"
        const val VEHICLE = "vehicle"
        const val VEHICLE_RINGABLE = "vehicle_ringable"
        const val VEHICLE_PAUSABLE = "vehicle_pausable"
        const val VEHICLE_RESERVED = "vehicle_reserved"
        const val RIDE_PAUSED = "ride_paused"
        const val TRIP_STARTED = "trip_started_time"
        const val TRIP_ID = "trip_id"
        const val TRIP_PAID = "trip_paid"
        const val STRIPE_ACCOUNT = "stripe_account"
        const val FLEET_TYPE = "fleet_type"
        const val PRICE = "price"
        const val CLIENT_SECRET = "client_secret"
    }
}
