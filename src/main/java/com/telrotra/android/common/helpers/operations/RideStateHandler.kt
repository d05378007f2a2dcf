/*
 * Turns a stream of ride-state events into listener callbacks while remembering the last accepted
 * state. On construction the handler subscribes to the provider's stream. Each event first goes
 * through transformRideState, which can swap a repeated or disallowed event for an ignored marker
 * and updates the shared currentStateParams bundle. postRideState then dispatches the event by
 * state number to the registered listener. Accepted events become currentState, which the query
 * properties read, and disposeRideState ends the subscription.
 */
package com.telrotra.android.common.helpers.operations

import android.content.Context
import android.os.Bundle
import com.telrotra.android.common.helpers.location.LocationHelper
import com.telrotra.android.common.utils.BundleBuilder
import com.telrotra.android.common.utils.LogUtils
import com.telrotra.android.data.repository.local.PreferencesHelper
import com.mapbox.mapboxsdk.geometry.LatLng
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject

class RideStateHandler @Inject constructor(private val rideStateStreamProvider: RideStateStreamProvider, private val locationProvider: LocationHelper, private val context: Context, private val preferencesHelper: PreferencesHelper) {
    private val tag: String = RideStateHandler::class.java.simpleName
    private val rideStateDisposable: DisposableObserver<RideState>
    var currentState: RideState? = null
    private var onRideStateChangedListener: OnRideStateChangedListener? = null
    /**
     * Persists across events: states 7 and 2 clear the paused and reserved flags, and state 5
     * copies both flags plus the vehicle from the incoming params.
     */
    val currentStateParams: Bundle = BundleBuilder.create().bundle()

    private fun logRideState(rideState: RideState) {
        LogUtils.debugLog(tag, rideState.name())
    }

    private fun transformRideState(rideState: RideState): RideState {
        // Repeats become the ignoredRideState marker, so two consecutive state-5 events reach
        // inRideState only once.
        if (currentState?.state == rideState.state) {
            return ignoredRideState(rideState)
        }
        when (rideState.state) {
            // State 1 is suppressed while the current state is 3, 4, 8, 9 or 10. From null or any
            // other state it passes unchanged and leaves currentStateParams untouched.
            1 -> {
                currentState?.state?.let {
                    when (currentState?.state) {
                        3, 4, 8, 9, 10 ->{
                            return ignoredRideState(rideState)
                        }
                    }
                }
                return rideState
            }
            7, 2 -> {
                currentStateParams.putBoolean("ride_paused", false)
                currentStateParams.putBoolean("vehicle_reserved", false)
            }
            5 -> {
                // State 5 must carry params here; a null bundle throws inside map and ends the
                // stream through onError.
                currentStateParams.putBoolean("ride_paused", rideState.params!!.getBoolean("ride_paused"))
                currentStateParams.putSerializable("vehicle", rideState.params!!.getSerializable("vehicle"))
                currentStateParams.putBoolean("vehicle_reserved", rideState.params!!.getBoolean("vehicle_reserved"))
            }
            else -> { }
        }
        return rideState
    }

    fun postRideState(rideState: RideState) {
        when (rideState.state) {
            7 -> onRideStateChangedListener?.rideEndedAction(rideState)
            2 -> {
                // Replaces any incoming params with a new bundle holding only the fleet type.
                rideState.params = BundleBuilder.create().putString("fleet_type", preferencesHelper.fleetType).bundle()
                onRideStateChangedListener?.inIdleState(rideState)
            }
            1 -> onRideStateChangedListener?.syncRideAction(rideState)
            5 -> {
                // The fleet type is added only when params exist; null params stay null.
                rideState.params?.putString("fleet_type", preferencesHelper.fleetType)
                onRideStateChangedListener?.inRideState(rideState)
            }
            9 -> onRideStateChangedListener?.pauseRideAction(rideState)
            8 -> onRideStateChangedListener?.skipPauseAction(rideState)
            10 -> onRideStateChangedListener?.reserveVehicleAction(rideState)
            6 -> onRideStateChangedListener?.rideStartedAction(rideState)
            // The callback waits for a location, but currentState is set below right away, before
            // startRideAction runs.
            3 -> locationProvider.getLastLocation(object : LocationHelper.LocationFoundListener {
                override fun onLocationFound(latitude: Double, longitude: Double) {
                    rideState.params?.putParcelable("lat_lng", LatLng(latitude, longitude))
                    onRideStateChangedListener?.startRideAction(rideState)
                }
            })
            4 -> onRideStateChangedListener?.stopRideAction(rideState)
            // Marker events log the original state name and return before currentState changes, so
            // the next event is still compared with the last accepted state.
            666 -> {
                LogUtils.debugLog(tag, rideState.params?.getString("state")+" - IGNORED")
                return
            }
        }
        // State numbers without a branch above still become current, just without a callback.
        currentState = rideState
        logRideState(rideState)
    }

    fun disposeRideState() {
        if (!rideStateDisposable.isDisposed)
            rideStateDisposable.dispose()
    }

    val isInRideState: Boolean
        get() = currentState?.state == 5

    val isSkipPauseState: Boolean
        get() = currentState?.state == 8

    /**
     * Reads the reserved flag from currentState's own params, not currentStateParams, and only
     * while in state 5.
     */
    fun isInReservedState(): Boolean {
        if (isInRideState && currentState?.params != null)
            return currentState!!.params!!.getBoolean("vehicle_reserved")
        return false
    }

    fun setOnRideStateChangedListener(onRideStateChangedListener: OnRideStateChangedListener) {
        this.onRideStateChangedListener = onRideStateChangedListener
    }

    interface OnRideStateChangedListener {
        fun inIdleState(rideState: RideState)
        fun inRideState(rideState: RideState)
        fun syncRideAction(rideState: RideState)
        fun startRideAction(rideState: RideState)
        fun stopRideAction(rideState: RideState)
        fun pauseRideAction(rideState: RideState)
        /**
         * Empty default bodies let listeners implement only the callbacks they need.
         */
        fun skipPauseAction(rideState: RideState) {}
        fun reserveVehicleAction(rideState: RideState)  {}
        fun rideEndedAction(rideState: RideState) {}
        fun rideStartedAction(rideState: RideState) {}
    }

    /**
     * The marker stores the suppressed state's name under "state" for the log in postRideState.
     */
    private fun ignoredRideState(rideState: RideState): RideState {
        val ignoredTime = RideState.unknown()
        ignoredTime.params = BundleBuilder.create().putString("state", rideState.name()).bundle()
        return ignoredTime
    }

    init {
        // Subscribing in init means events may arrive before a listener is set; those update
        // currentState with no callback.
        val rideStateStream: Observable<RideState> = rideStateStreamProvider.rideStateStream()
        rideStateDisposable = rideStateStream
           .map(this::transformRideState)
           .subscribeWith(object : DisposableObserver<RideState>() {
               override fun onNext(rideState: RideState) {
                   postRideState(rideState)
               }

               override fun onError(e: Throwable) {
                   // Errors are only logged, and after onError this observer receives no further
                   // events.
                   LogUtils.debugLog(tag, e.message)
               }

               override fun onComplete() {

               }
           })
    }
}
