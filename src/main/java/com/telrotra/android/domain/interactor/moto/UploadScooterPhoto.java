/*
 * Uploads a scooter photo for a trip, optionally with a location. Either execute overload stores
 * the image, trip id and coordinates on the instance before starting the base use case;
 * buildUseCaseObservable then turns the image into upload body parts through ImageFetcher and, for
 * each one emitted, calls the user data repository's upload with or without the coordinates.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.utils.ImageFetcher;
import com.telrotra.android.data.UserDataRepository;
import com.telrotra.android.domain.interactor.UseCase;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class UploadScooterPhoto extends UseCase {

    private final UserDataRepository userDataRepository;

    private String image;
    private String tripId;
    private double latitude;
    private double longitude;

    @Inject
    public UploadScooterPhoto(UserDataRepository userDataRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userDataRepository = userDataRepository;
    }

    public void execute(String image, String tripId, DisposableObserver useCaseSubscriber) {
        // Resetting to 0,0 keeps coordinates left over from an earlier five-argument call from
        // being sent with this upload.
        this.latitude = 0.00;
        this.longitude = 0.00;
        this.image = image;
        this.tripId = tripId;
        super.execute(useCaseSubscriber);
    }

    /**
     * Passing exactly 0.0 and 0.0 here produces the same upload as the three-argument overload,
     * since the check below cannot tell them apart.
     */
    public void execute(String image, String tripId, double latitude, double longitude, DisposableObserver useCaseSubscriber) {
        this.image = image;
        this.tripId = tripId;
        this.latitude = latitude;
        this.longitude = longitude;
        super.execute(useCaseSubscriber);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // A location of exactly 0,0 means no location was given
        if (latitude == 0.00 && longitude == 0.00) {
            return ImageFetcher.createImageBodyAsObservable(image)
                    .flatMap(bodyPart -> userDataRepository.uploadScooterPhoto(bodyPart, tripId));
        } else {
            return ImageFetcher.createImageBodyAsObservable(image)
                    .flatMap(bodyPart -> userDataRepository.uploadScooterPhoto(bodyPart, latitude, longitude, tripId));
        }
    }
}
