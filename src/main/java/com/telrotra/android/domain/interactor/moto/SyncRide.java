/*
 * Requests a ride sync from the repository; unlike the other ride use cases it keeps no per-call
 * state, so buildUseCaseObservable needs nothing from execute beyond the observer.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class SyncRide extends UseCase {

    private final MotoRepository motoRepository;

    @Inject
    public SyncRide(MotoRepository motoRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    @Override
    public void execute(DisposableObserver useCaseSubscriber) {
        super.execute(useCaseSubscriber);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // No arguments go to the repository, so each execution issues the same syncRide request.
        return this.motoRepository.syncRide();
    }
}
