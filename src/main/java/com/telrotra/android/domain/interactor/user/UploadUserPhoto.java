/*
 * Uploads a bitmap as the user's photo. execute stores the bitmap and passes the observer to the
 * base UseCase. buildUseCaseObservable converts the bitmap into an image body through ImageFetcher
 * and flat-maps each emitted body into the repository's uploadImage call. An error from the
 * conversion ends the stream, and uploadImage is not called for it.
 */
package com.telrotra.android.domain.interactor.user;

import android.graphics.Bitmap;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.utils.ImageFetcher;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class UploadUserPhoto extends UseCase {

    private final UserRepository userRepository;

    private Bitmap image;

    @Inject
    public UploadUserPhoto(UserRepository userRepository, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    public void execute(Bitmap image, DisposableObserver useCaseSubscriber) {
        this.image = image;

        super.execute(useCaseSubscriber);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return ImageFetcher.createImageBodyAsObservable(image).flatMap(userRepository::uploadImage);
    }

}
