/*
 * Fetches terms from the moto repository either by region or by coordinates. The request it makes
 * depends on the fields set by whichever execute overload ran last. Each overload stores its
 * arguments and then hands the observer to the inherited execute. buildUseCaseObservable reads
 * those fields, so they must be stored before that call.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class GetTerms extends UseCase {

    private final MotoRepository motoRepository;
    private String region;
    private String language;
    /**
     * Both at 0.0 together means there are no coordinates, which sends buildUseCaseObservable to
     * the region request.
     */
    private double lat = 0.0;
    private double lon = 0.0;

    @Inject
    public GetTerms(MotoRepository motoRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    public void execute(String region, String language, DisposableObserver useCaseSubscriber) {
        // Reset here so a coordinate call made earlier on this instance cannot pull this request
        // onto the coordinate branch.
        this.lat = 0.0;
        this.lon = 0.0;
        this.region = region;
        this.language = language;
        execute(useCaseSubscriber);
    }

    /**
     * Leaves region as it was, so the instance keeps the last region stored.
     */
    public void execute(double lat, double lon, String language, DisposableObserver useCaseSubscriber) {
        this.lat = lat;
        this.lon = lon;
        this.language = language;
        execute(useCaseSubscriber);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Example: execute("ES", "en", obs) zeroes lat and lon and lands here, while execute(40.4,
        // -3.7, "es", obs) takes the else branch. A coordinate call at exactly 0.0, 0.0 also lands
        // here.
        if (lat == 0.0 && lon == 0.0) {
            return motoRepository.getTerms(region, language);
        } else {
            return motoRepository.getTerms(lat, lon, language);
        }
    }
}
