/*
 * Creates a user account by passing a User object to UserRepository.createUser. The User given to
 * execute is kept in a field before the observer goes to the base UseCase. buildUseCaseObservable
 * reads that field, so the repository receives the User from the most recent execute call.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.user.User;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class CreateUser extends UseCase {
    private final UserRepository userRepository;
    private User user;

    @Inject
    public CreateUser(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    public void execute(User user, DisposableObserver userDisposableObserver) {
        this.user = user;
        super.execute(userDisposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return this.userRepository.createUser(user);
    }
}
