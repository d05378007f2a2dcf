/*
 * Asks MotoRepository to change the acceleration mode. execute records the requested mode and
 * starts the base use case, whose observable is the repository's changeAccelerationMode call.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.moto.AccelerationMode;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class ChangeAccelerationModeUseCase extends UseCase {

    private final MotoRepository motoRepository;
    private AccelerationMode accelerationMode;

    @Inject
    public ChangeAccelerationModeUseCase(MotoRepository motoRepository,
                               ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    public void execute(AccelerationMode accelerationMode, DisposableObserver disposableObserver) {
        // Stored before super.execute because buildUseCaseObservable reads it; the value stays on
        // the instance until the next execute replaces it.
        this.accelerationMode = accelerationMode;
        super.execute(disposableObserver);
    }


    @Override
    protected Observable buildUseCaseObservable() {
        return this.motoRepository.changeAccelerationMode(accelerationMode);
    }
}
