/*
 * Stops a ride by sending the trip, its reason, its recorded scooter points and its distance to
 * the repository. execute stores these four values on the instance and only then starts the base
 * use case through executeWithRetry, and buildUseCaseObservable packs them into one TripId for the
 * repository's stopRide call.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.moto.ScooterPoint;
import com.telrotra.android.data.entity.moto.TripId;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

public class StopRide extends UseCase {

    private final MotoRepository motoRepository;
    private String tripId;
    private String reason;
    private float distance;
    private List<ScooterPoint> scooterPoints;

    @Inject
    public StopRide(MotoRepository motoRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    /**
     * Arguments arrive as id, reason, points, distance but TripId takes id, points, reason,
     * distance; keep the mapping in buildUseCaseObservable in step when either side changes.
     */
    public void execute(String tripId, String reason, List<ScooterPoint> scooterPoints, float distance, DisposableObserver useCaseSubscriber) {
        this.tripId = tripId;
        this.reason = reason;
        this.scooterPoints = scooterPoints;
        this.distance = distance;
        super.executeWithRetry(useCaseSubscriber);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return this.motoRepository.stopRide(new TripId(tripId, scooterPoints, reason, distance));
    }
}
