/*
 * Loads configuration through UserRepository.getConfig, which needs no input, so no field is set
 * before running. execute only forwards the observer to the base UseCase. buildUseCaseObservable
 * hands back the repository's observable without changing what it emits, so the observer sees
 * exactly the repository's result or error.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class GetConfig extends UseCase {
    private final UserRepository userRepository;
    @Inject
    public GetConfig(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public void execute(DisposableObserver disposableObserver) {
        super.execute(disposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return userRepository.getConfig();
    }
}
