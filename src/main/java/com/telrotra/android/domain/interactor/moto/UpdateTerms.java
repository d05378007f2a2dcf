/*
 * Records agreement to terms: execute stores the given JsonObject, then starts the base use case,
 * and buildUseCaseObservable forwards that stored object as-is to the repository's agreeOnTerms.
 */
package com.telrotra.android.domain.interactor.moto;

import com.google.gson.JsonObject;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class UpdateTerms extends UseCase {

    private final MotoRepository motoRepository;
    /**
     * Holds the whole JsonObject passed to execute, not just an id; it is replaced on every
     * execute call and read when the observable is built.
     */
    private JsonObject termsId;

    @Inject
    public UpdateTerms(MotoRepository motoRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    public void execute(JsonObject id, DisposableObserver useCaseSubscriber) {
        this.termsId = id;
        super.execute(useCaseSubscriber);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return this.motoRepository.agreeOnTerms(termsId);
    }
}
