/*
 * Pauses or resumes a trip through the moto repository and logs a matching analytics event.
 * execute stores the flag and trip id before handing the observer to the inherited execute.
 * buildUseCaseObservable then picks the repository call from the flag.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class PauseOrResumeTrip extends UseCase {

    private final MotoRepository motoRepository;
    private final AnalyticsHelper analyticsHelper;
    /**
     * True selects resumeTrip with a "Resume Ride" event, and false selects pauseTrip with a
     * "Pause Ride" event.
     */
    private boolean locked;
    private String tripId;

    @Inject
    public PauseOrResumeTrip(MotoRepository motoRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                             AnalyticsHelper analyticsHelper) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
        this.analyticsHelper = analyticsHelper;
    }

    public void execute(boolean locked, String motoId, DisposableObserver observer) {
        this.locked = locked;
        // The motoId argument is stored as the trip id that goes to the repository.
        this.tripId = motoId;
        execute(observer);
    }

    @Override
    protected Observable buildUseCaseObservable() {

        // The event is recorded while the stream is being built, before the repository call's
        // result is known, and is sent with no properties.
        if (locked) {
            analyticsHelper.trackMixpanelEvent("Resume Ride", null);
            return motoRepository.resumeTrip(tripId);
        } else {
            analyticsHelper.trackMixpanelEvent("Pause Ride", null);
            return motoRepository.pauseTrip(tripId);
        }
    }
}
