/*
 * Holds one id at a time and passes it to the repository's myTelrotraBeep call when
 * buildUseCaseObservable runs. execute(id, observer) must store the id before delegating, because
 * buildUseCaseObservable reads the field rather than taking a parameter.
 */
package com.telrotra.android.domain.interactor.moto.myTelrotra;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

/**
 * Use case that sends a beep request for the given id and emits whatever myTelrotraBeep emits, with
 * no follow-up call.
 */
public class BeepMyTelrotra extends UseCase {
    private final MyTelrotraDataRepository myTelrotraDataRepository;
    /**
     * Overwritten by each execute call, so an observable built afterwards uses the latest id and
     * one instance serves one id at a time.
     */
    private String id;

    @Inject
    public BeepMyTelrotra(MyTelrotraDataRepository myTelrotraDataRepository,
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
        return myTelrotraDataRepository.myTelrotraBeep(id);
    }
}
