/*
 * Requests a password reset for an email address through the user repository. execute records the
 * email in a field and then hands the observer to the base UseCase. buildUseCaseObservable
 * forwards the stored email without checking it, so null or blank values reach the repository as
 * given.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class ResetPassword extends UseCase {

    private final UserRepository userRepository;

    private String email;

    @Inject
    public ResetPassword(UserRepository userRepository, ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    public void execute(String email, DisposableObserver useCaseSubscriber) {
        this.email = email;

        super.execute(useCaseSubscriber);
    }

    @Override protected Observable buildUseCaseObservable() {
        return userRepository.resetPassword(this.email);
    }

}
