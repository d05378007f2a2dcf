/*
 * Sends a profile or licence update for the user to the repository. Each of the three execute
 * overloads stores its argument and nulls the other two fields before handing the observer to the
 * base UseCase. As a result, only the latest call's input can be non-null when
 * buildUseCaseObservable runs. That method checks profileInfo first and otherwise calls the
 * UserLicense overload of updateUser.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.user.ProfileInfo;
import com.telrotra.android.data.entity.userID.UserLicense;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class UpdateUser extends UseCase {

    private final UserRepository userRepository;

    private ProfileInfo profileInfo;
    private UserLicense userLicense;
    private String documentImage;

    @Inject
    public UpdateUser(UserRepository userRepository, ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    public void execute(ProfileInfo profileInfo, DisposableObserver useCaseSubscriber) {
        this.profileInfo = profileInfo;
        // Clearing the other inputs stops a value from an earlier call from steering
        // buildUseCaseObservable to the wrong repository overload.
        this.userLicense = null;
        this.documentImage = null;

        super.execute(useCaseSubscriber);
    }

    public void execute(UserLicense userLicense, DisposableObserver useCaseSubscriber) {
        this.userLicense = userLicense;
        this.profileInfo = null;
        this.documentImage = null;

        super.execute(useCaseSubscriber);
    }

    public void execute(String documentImage, DisposableObserver useCaseSubscriber) {
        this.documentImage = documentImage;
        this.profileInfo = null;
        this.userLicense = null;

        super.execute(useCaseSubscriber);
    }

    @Override protected Observable buildUseCaseObservable() {
        // The branch is chosen by which field the last execute left non-null.
        if (profileInfo != null) {
            return userRepository.updateUser(this.profileInfo);
        }

        return userRepository.updateUser(this.userLicense);
    }

}
