/*
 * Logs a user in through the user repository with a Firebase ID token, either one the caller
 * already holds or one freshly fetched from a FirebaseUser. The two execute overloads store their
 * input in instance fields and then hand the observer to the base UseCase, whose
 * buildUseCaseObservable reads those fields to pick a path. Because the fields are shared instance
 * state, each execute call replaces the previous input. On the FirebaseUser path, the fetched
 * token is saved through the preferences helper before the repository login runs.
 */
package com.telrotra.android.domain.interactor.user;

import com.google.firebase.auth.FirebaseUser;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LoginUserWithFirebaseAuth extends UseCase {

    private final UserRepository userRepository;
    private UserPreferencesHelper preferencesHelper;
    private String firebaseToken;
    private FirebaseUser firebaseUser;

    @Inject
    public LoginUserWithFirebaseAuth(UserRepository userRepository, UserPreferencesHelper preferencesHelper,
                                     ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
        this.preferencesHelper = preferencesHelper;
    }

    public void execute(String firebaseToken, DisposableObserver useCaseSubscriber) {
        this.firebaseToken = firebaseToken;
        // Clearing the user makes buildUseCaseObservable take the token branch, so a FirebaseUser
        // left by an earlier call cannot win over this token.
        this.firebaseUser = null;

        super.execute(useCaseSubscriber);
    }

    public void execute(FirebaseUser firebaseUser, DisposableObserver useCaseSubscriber) {
        this.firebaseUser = firebaseUser;

        super.execute(useCaseSubscriber);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        if (firebaseUser != null) {
            return getFirebaseToken(firebaseUser)
                    .observeOn(Schedulers.io())
                    .flatMap(userRepository::loginUserWithFirebaseToken);
        } else {
            return userRepository.loginUserWithFirebaseToken(firebaseToken);
        }
    }

    private Observable<String> getFirebaseToken(FirebaseUser firebaseUser) {
        return Observable.create(emitter -> {
            // Passing true forces a token refresh rather than reusing a cached one, and the
            // outcome arrives later in the completion listener.
            firebaseUser.getIdToken(true)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            final String token = task.getResult().getToken();
                            if (token == null) {
                                // Skips emitting when the subscriber has already disposed;
                                // tryOnError also returns without signalling if the stream has
                                // ended.
                                if (!emitter.isDisposed())
                                    emitter.tryOnError(new Exception("Token invalid"));
                            } else {
                                if (!emitter.isDisposed()) {
                                    // The token is stored before it is emitted, so it stays saved
                                    // even if the login that follows fails.
                                    preferencesHelper.saveRegisterSkipToken(token);
                                    emitter.onNext(token);
                                    emitter.onComplete();
                                }
                            }
                        } else {
                            if (!emitter.isDisposed())
                                emitter.tryOnError(new Exception("Token not obtainable"));
                        }
                    });
        });
    }
}
