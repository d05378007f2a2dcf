/*
 * Polls the current ride every three seconds and passes on its parking status until a final result
 * arrives. Interim statuses are logged but not emitted.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Use case for polling the parking status of the current ride
 */
public class GetParkingStatus extends UseCase {

  /**
   * TIMEDOUT, VALID and INVALID end the polling, and BAD_PHOTO is emitted while polling goes on;
   * INITIAL and WAITING are never compared against.
   */
  private static final String TIMEDOUT = "TIMEDOUT";
  private static final String VALID = "VALID";
  private static final String INVALID = "INVALID";
  private static final String BAD_PHOTO = "BAD_PHOTO";
  private static final String INITIAL = "INITIAL";
  private static final String WAITING = "WAITING";
  private static final String TAG = GetParkingStatus.class.getSimpleName();

  private final MotoRepository motoRepository;

  @Inject public GetParkingStatus(MotoRepository motoRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.motoRepository = motoRepository;
  }

  @Override
  public void execute(DisposableObserver useCaseSubscriber) {
    super.execute(useCaseSubscriber);
  }

  @Override protected Observable buildUseCaseObservable() {

    // repeatWhen subscribes to syncRide again three seconds after each completion. takeUntil lets
    // the final status through before it stops, and the filter then drops every status but the
    // four listed, so a run might emit BAD_PHOTO, BAD_PHOTO, VALID.
    return this.motoRepository.syncRide().repeatWhen(observable -> observable.delay(3, TimeUnit.SECONDS))
        .map(syncResponse -> syncResponse.getSync().getCurrentRide().getParkingStatus())
        .takeUntil(status -> status.equals(TIMEDOUT) || status.equals(VALID) || status.equals(INVALID))
        .filter(status -> {
          LogUtils.debugLog(TAG, "Parking status: " + status);
          return status.equals(TIMEDOUT) || status.equals(VALID) || status.equals(INVALID) || status.equals(BAD_PHOTO);
        });
  }
}
