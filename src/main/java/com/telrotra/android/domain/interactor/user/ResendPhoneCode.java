/*
 * Asks the user repository to resend a phone code for a given user id. execute stores the id in a
 * field and then passes the observer to the base UseCase, whose buildUseCaseObservable reads that
 * field. The id must therefore be set before the base execute runs, and a later execute call
 * replaces it.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class ResendPhoneCode extends UseCase {

    private final UserRepository userRepository;

    private String userId;

    @Inject
    public ResendPhoneCode(UserRepository userRepository, ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    public void execute(String userId, DisposableObserver useCaseSubscriber) {
        this.userId = userId;

        super.execute(useCaseSubscriber);
    }

    @Override protected Observable buildUseCaseObservable() {
        return userRepository.resendPhoneCode(this.userId);
    }

}
