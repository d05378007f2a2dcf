/*
 * Logs a user in with a Facebook access token through UserRepository.loginUserWithFacebook. The
 * token given to execute is held in a field and read back by buildUseCaseObservable, which takes
 * no arguments. For that reason the field is written before the base execute is called.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class LoginUserFacebook extends UseCase {
    private final UserRepository userRepository;
    private String facebookAuthToken;

    @Inject
    public LoginUserFacebook(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    public void execute(String facebookAuthToken, DisposableObserver userDisposableObserver) {
        // The token is passed on unchanged; no format or null check happens here.
        this.facebookAuthToken = facebookAuthToken;
        super.execute(userDisposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return this.userRepository.loginUserWithFacebook(facebookAuthToken);
    }
}
