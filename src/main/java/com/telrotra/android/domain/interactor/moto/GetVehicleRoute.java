/*
 * Requests a route between two map positions from the Mapbox data repository, but only when the
 * positions are close enough; otherwise it records an analytics event and emits nothing. execute
 * stores origin and destination, then hands the observer to the inherited execute.
 * buildUseCaseObservable wraps origin in a one-item stream, passes it through a distance filter,
 * then uses flatMap to call the repository.
 */
package com.telrotra.android.domain.interactor.moto;

import android.graphics.Bitmap;
import android.util.Pair;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.data.MapboxDataRepository;
import com.telrotra.android.domain.interactor.UseCase;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import javax.inject.Inject;

public class GetVehicleRoute extends UseCase {

    private final MapboxDataRepository mapboxRepository;
    private LatLng origin;
    private LatLng destination;
    /**
     * May be null, in which case the far-away event is skipped.
     */
    private AnalyticsHelper analyticsHelper;

    @Inject
    public GetVehicleRoute(MapboxDataRepository mapboxRepository, PostExecutionThread postExecutionThread,
                           ThreadExecutor threadExecutor, AnalyticsHelper analyticsHelper) {
        super(threadExecutor, postExecutionThread);
        this.mapboxRepository = mapboxRepository;
        this.analyticsHelper = analyticsHelper;
    }

    public void execute(LatLng origin, LatLng destination, DisposableObserver useCaseSubscriber) {
        this.origin = origin;
        this.destination = destination;
        execute(useCaseSubscriber);
    }

    @Override
    protected Observable<Pair<DirectionsRoute, Bitmap>> buildUseCaseObservable() {
        // The lambda parameter named origin shadows the field and carries the value the field held
        // when this stream was built.
        return Observable.just(origin)
                .filter(origin -> {
                    // Example: a destination 2000 away passes because 2000 < 50000 and goes on to
                    // the route request. One 60000 away fails, so the stream completes without a
                    // value.
                    if (origin.distanceTo(destination) < 50000) {
                        return true;
                    } else {
                        HashMap propsObject = new HashMap<>();
                        // Positions are logged as "latitude,longitude" text, the vehicle first and
                        // then the user.
                        propsObject.put("vehicle_location", this.destination.getLatitude() + "," + this.destination.getLongitude());
                        propsObject.put("user_location", origin.getLatitude() + "," + origin.getLongitude());
                        if (analyticsHelper != null) {
                            analyticsHelper.trackMixpanelEvent("Vehicle clicked", propsObject);
                        }
                        return false;
                    }
                }).flatMap(origin -> {
                    // Point.fromLngLat takes longitude first, the reverse of LatLng's getter
                    // order, so the arguments are swapped here.
                    Point o = Point.fromLngLat(origin.getLongitude(), origin.getLatitude());
                    Point d = Point.fromLngLat(destination.getLongitude(), destination.getLatitude());
                    return mapboxRepository.getRoute(o, d);
                });
    }
}
