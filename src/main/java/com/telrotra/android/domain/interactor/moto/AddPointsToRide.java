/*
 * Sends a batch of scooter points for one trip to the repository. execute records the trip id and
 * the points on the instance, then starts the base use case. Its observable wraps both values in a
 * CurrentTripId and passes it to MotoRepository.addPointsToRide.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.moto.CurrentTripId;
import com.telrotra.android.data.entity.moto.ScooterPoint;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

public class AddPointsToRide extends UseCase {
    private final MotoRepository motoRepository;
    private String tripId;
    private List<ScooterPoint> scooterPoints;

    @Inject
    public AddPointsToRide(MotoRepository motoRepository,
                               ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    public void execute(String tripId,List<ScooterPoint> list, DisposableObserver disposableObserver) {
        // buildUseCaseObservable reads these fields, so they are set before super.execute; they
        // stay on the instance until the next call overwrites them.
        this.tripId = tripId;
        this.scooterPoints = list;
        super.execute(disposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The local name matches the field's, but it holds the combined CurrentTripId, not the id
        // string.
        CurrentTripId tripId = new CurrentTripId(this.tripId,scooterPoints);
        return this.motoRepository.addPointsToRide(tripId);
    }

}
