/*
 * Submits a UserPhone to the user repository's resendPhoneNumber call. The single execute overload
 * stores the phone in a field before handing the observer to the base UseCase.
 * buildUseCaseObservable then passes that field unchanged to the repository, and because the field
 * is instance state, a second execute replaces the phone from the first.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.user.UserPhone;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class ResendPhoneNumber extends UseCase {

    private final UserRepository userRepository;

    private UserPhone phone;

    @Inject
    public ResendPhoneNumber(UserRepository userRepository, ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    public void execute(UserPhone phone, DisposableObserver useCaseSubscriber) {
        this.phone = phone;

        super.execute(useCaseSubscriber);
    }

    @Override protected Observable buildUseCaseObservable() {
        return userRepository.resendPhoneNumber(this.phone);
    }

}
