/*
 * Asks UserRepository whether an account exists for an email address. execute stores the email and
 * hands the observer to the base UseCase. buildUseCaseObservable then builds the repository query
 * from that stored email, since it has no parameters of its own.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class CheckUser extends UseCase {
    private final UserRepository userRepository;
    private String email;

    @Inject
    public CheckUser(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    public void execute(String email, DisposableObserver userDisposableObserver) {
        // Assigned before the base execute, because this field is the only input the query gets.
        this.email = email;
        super.execute(userDisposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return this.userRepository.checkIfUserExists(email);
    }
}
