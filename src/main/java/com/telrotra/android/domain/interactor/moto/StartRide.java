/*
 * Starts a ride from a code string: execute records the code on the instance and then hands off to
 * the base use case, and buildUseCaseObservable turns that recorded code into a QRCode and passes
 * it to the repository's startRide.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.moto.QRCode;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class StartRide extends UseCase {

    private final MotoRepository motoRepository;
    /**
     * Set only by execute and read by buildUseCaseObservable; each execute call overwrites it.
     */
    private String codeId;

    @Inject
    public StartRide(MotoRepository motoRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    public void execute(String codeId, DisposableObserver useCaseSubscriber) {
        this.codeId = codeId;
        super.execute(useCaseSubscriber);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return this.motoRepository.startRide(QRCode.create(codeId));
    }
}
