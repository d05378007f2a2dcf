/*
 * Reserves a vehicle through the moto repository. execute stores the vehicle id, then passes the
 * observer to the inherited execute, and buildUseCaseObservable asks reserveVehicle for that id.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class ReserveVehicle extends UseCase {

    private final MotoRepository motoRepository;
    /**
     * Kept until the next execute call overwrites it, so the request always uses the most recently
     * stored id.
     */
    private String vehicleId;

    @Inject
    public ReserveVehicle(MotoRepository motoRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    public void execute(String vehicleId, DisposableObserver observer) {
        this.vehicleId = vehicleId;
        execute(observer);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The id is passed as given; nothing here checks it for null or empty.
        return motoRepository.reserveVehicle(vehicleId);
    }
}
