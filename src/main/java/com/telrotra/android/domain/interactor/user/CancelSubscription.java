/*
 * Cancels the user's subscription through UserRepository, sending a CancelReason chosen by the
 * caller. The reason comes in through execute and is held in a field. buildUseCaseObservable takes
 * no arguments, so it reads that field to build the repository call, while the constructor hands
 * both executors to the base UseCase.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.subscription.CancelReason;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class CancelSubscription extends UseCase {

    private final UserRepository userRepository;
    private CancelReason cancelReason;

    @Inject
    public CancelSubscription(UserRepository userRepository, ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    public void execute(CancelReason cancelReason,
                        DisposableObserver userDisposableObserver) {
        // Stored before the base execute runs, because the observable is built from this field
        // rather than from a parameter.
        this.cancelReason = cancelReason;
        super.execute(userDisposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return userRepository.cancelSubscription(cancelReason);
    }
}
