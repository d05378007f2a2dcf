/*
 * Hands a trip id and its scooter points to MotoRepository.addPointsWithSync. execute stores both
 * values on the instance and starts the base use case. buildUseCaseObservable then packs them into
 * one CurrentTripId.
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

public class AddPointsWithSync extends UseCase{

    private final MotoRepository motoRepository;
    private String tripId;
    private List<ScooterPoint> scooterPoints;

    @Inject
    public AddPointsWithSync(MotoRepository motoRepository,
                               ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    public void execute(String tripId, List<ScooterPoint> scooterPoints, DisposableObserver disposableObserver) {
        // Assigned before super.execute because the observable built for it reads these fields; a
        // later call replaces them, so the instance keeps only the latest trip and points.
        this.tripId = tripId;
        this.scooterPoints = scooterPoints;
        super.execute(disposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The local name shadows the field's, but it holds the combined CurrentTripId rather than
        // the id string.
        CurrentTripId tripId = new CurrentTripId(this.tripId,scooterPoints);
        return this.motoRepository.addPointsWithSync(tripId);
    }
}
