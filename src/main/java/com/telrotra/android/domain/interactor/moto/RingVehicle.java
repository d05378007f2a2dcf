/*
 * Asks the moto repository to ring a vehicle, sending the vehicle id with a latitude and
 * longitude. execute stores all three, then passes the observer to the inherited execute, and
 * buildUseCaseObservable forwards them to ringVehicle.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class RingVehicle extends UseCase {

    private final MotoRepository motoRepository;
    private String vehicleId;
    /**
     * Stored as given; unlike GetTerms, 0.0 has no special meaning here and is forwarded like any
     * other value.
     */
    private double lat;
    private double lon;

    @Inject
    public RingVehicle(MotoRepository motoRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    public void execute(String vehicleId, double lat, double lon, DisposableObserver observer) {
        this.vehicleId = vehicleId;
        this.lat = lat;
        this.lon = lon;
        execute(observer);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Latitude goes before longitude, the same order execute received them in.
        return motoRepository.ringVehicle(vehicleId, lat, lon);
    }
}
