/*
 * Sends a rating for a ride to the moto repository. execute stores the ride id and RideSummary,
 * then passes the observer to the inherited execute. buildUseCaseObservable forwards both stored
 * values to rateTrip.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.moto.RideSummary;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class RateTrip extends UseCase {

    private final MotoRepository motoRepository;
    private String tripId;
    /**
     * Kept, together with the trip id, until the next execute call overwrites them.
     */
    private RideSummary rideSummary;

    @Inject
    public RateTrip(MotoRepository motoRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    public void execute(String rideID, RideSummary rideSummary, DisposableObserver observer) {
        // The rideID parameter is stored under the name tripId and reaches rateTrip as its first
        // argument.
        this.tripId = rideID;
        this.rideSummary = rideSummary;
        execute(observer);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return motoRepository.rateTrip(tripId, rideSummary);
    }
}
