/*
 * Loads one page of past trips from the moto repository. execute stores the page number, then
 * passes the observer to the inherited execute, and buildUseCaseObservable requests that page.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class PastTripsList extends UseCase {

    private final MotoRepository motoRepository;
    /**
     * Kept across calls; each execute overwrites it before the request is built.
     */
    private int page;

    @Inject
    public PastTripsList(MotoRepository motoRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    /**
     * Takes the observer first and the page second, the opposite of the argument order the other
     * moto use cases use.
     */
    public void execute(DisposableObserver observer, int page) {
        this.page = page;
        execute(observer);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return motoRepository.getPastTrips(page);
    }
}
