/*
 * Looks up the address of a map point through the Mapbox repository and delivers it on the
 * post-execution thread.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.MapboxDataRepository;
import com.telrotra.android.domain.interactor.UseCase;
import com.mapbox.mapboxsdk.geometry.LatLng;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

/**
 * Use case for resolving the address of the user's location
 */
public class GetLocationAddress extends UseCase {

  private final MapboxDataRepository mapboxRepository;

  /**
   * Set by execute just before the observable is built; stays null until the first execute call.
   */
  private LatLng userLocation = null;

  @Inject public GetLocationAddress(MapboxDataRepository mapboxRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.mapboxRepository = mapboxRepository;
  }

  public void execute(LatLng latLngPoint, DisposableObserver useCaseSubscriber) {
    userLocation = latLngPoint;
    super.execute(useCaseSubscriber);
  }

  /**
   * Passes on the repository's stream as it is, with no caching or mapping of the result.
   */
  @Override protected Observable buildUseCaseObservable() {
    return mapboxRepository.getAddressOfUserLocation(userLocation);
  }
}
