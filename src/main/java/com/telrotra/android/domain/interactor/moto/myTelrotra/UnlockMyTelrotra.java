/*
 * Sends an unlock request for an id and then refreshes the user, mirroring LockMyTelrotra except
 * for the repository call. The observer receives what updateUser emits.
 */
package com.telrotra.android.domain.interactor.moto.myTelrotra;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class UnlockMyTelrotra extends UseCase {
    private final MyTelrotraDataRepository myTelrotraDataRepository;
    private String id;

    @Inject
    public UnlockMyTelrotra(MyTelrotraDataRepository myTelrotraDataRepository,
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
        // The unlock reply only triggers the refresh: each item it emits starts one updateUser
        // call. An error ends the stream before any refresh, and an empty reply completes with
        // nothing emitted.
        return myTelrotraDataRepository.myTelrotraUnlock(id).flatMap(messageResponse -> myTelrotraDataRepository.updateUser());
    }
}
