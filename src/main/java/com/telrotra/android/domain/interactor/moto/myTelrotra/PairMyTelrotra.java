/*
 * Sends a pairing code and hands the repository's result to the observer three seconds late.
 * execute stores the code, which is read when the observable is built.
 */
package com.telrotra.android.domain.interactor.moto.myTelrotra;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MyTelrotraDataRepository;
import com.telrotra.android.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PairMyTelrotra extends UseCase {
    private final MyTelrotraDataRepository myTelrotraDataRepository;
    private String code;

    @Inject
    public PairMyTelrotra(MyTelrotraDataRepository myTelrotraDataRepository,
                        ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.myTelrotraDataRepository = myTelrotraDataRepository;
    }

    public void execute(String code, DisposableObserver disposableObserver) {
        this.code = code;
        super.execute(disposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // delay(long, TimeUnit) shifts each item and the completion by three seconds but lets an
        // error through at once. For example, a reply arriving at 0.5 s reaches the observer at
        // about 3.5 s. By default the delay runs on RxJava's computation scheduler.
        return myTelrotraDataRepository.myTelrotraPair(code).delay(3, TimeUnit.SECONDS);
    }
}
