/*
 * Supplies an Observable stream of RideState values to its consumers.
 */
package com.telrotra.android.common.helpers.operations;

import io.reactivex.Observable;

public interface RideStateStreamProvider {
  Observable<RideState> rideStateStream();
}
