/*
 * Sends a lock request for an id and then refreshes the user, so the observer receives
 * updateUser's emissions rather than the lock response.
 */
package com.telrotra.android.domain.interactor.moto.myTelrotra;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class LockMyTelrotra extends UseCase {
    private final MyTelrotraDataRepository myTelrotraDataRepository;
    private String id;

    @Inject
    public LockMyTelrotra(MyTelrotraDataRepository myTelrotraDataRepository,
                        ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.myTelrotraDataRepository = myTelrotraDataRepository;
    }

    public void execute(String id, DisposableObserver disposableObserver) {
        this.id = id;
        super.execute(disposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // flatMap starts one updateUser call for each item the lock emits and ignores that item. A
        // lock error skips the update and reaches the observer, and an empty lock stream completes
        // without any update.
        return myTelrotraDataRepository.myTelrotraLock(id).flatMap(messageResponse -> myTelrotraDataRepository.updateUser());
    }
}
