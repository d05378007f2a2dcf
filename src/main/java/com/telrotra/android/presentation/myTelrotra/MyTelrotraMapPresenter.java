/*
 * Drives the map screen: getRoute asks GetVehicleRoute for a route between the user and the
 * scooter and hands the result to the view, while beepMyTelrotra sends a code through
 * BeepMyTelrotra. Each call builds a fresh observer, so separate requests share no callback state.
 * Both use cases are cleared in detachView. Every view update null-checks view() because results
 * can arrive after the view has detached.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.graphics.Bitmap;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.telrotra.android.common.di.PerActivity;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.moto.GetVehicleRoute;
import com.telrotra.android.domain.interactor.moto.myTelrotra.BeepMyTelrotra;
import com.telrotra.android.presentation.base.BasePresenter;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.geometry.LatLng;

import javax.inject.Inject;

import retrofit2.Response;

@PerActivity
public class MyTelrotraMapPresenter extends BasePresenter<MyTelrotraMapContract.View> implements MyTelrotraMapContract.Presenter{

    private final GetVehicleRoute getVehicleRouteUseCase;
    private final BeepMyTelrotra beepMyTelrotraUseCase;

    @Inject
    MyTelrotraMapPresenter(BeepMyTelrotra beepMyTelrotraUseCase, GetVehicleRoute getVehicleRouteUseCase) {
        this.getVehicleRouteUseCase = getVehicleRouteUseCase;
        this.beepMyTelrotraUseCase = beepMyTelrotraUseCase;
    }

    @Override
    public void detachView() {
        super.detachView();
        this.getVehicleRouteUseCase.clear();
        this.beepMyTelrotraUseCase.clear();
    }

    @Override
    public void getRoute(LatLng myLocation, LatLng scooterLocation) {
        GetRouteObserver getRouteObserver = new GetRouteObserver();
        // The scooter location is kept on the observer so that both callbacks can pass it back to
        // the view, read through getRequest and cast to LatLng.
        getRouteObserver.setRequest(scooterLocation);
        getVehicleRouteUseCase.execute(myLocation, scooterLocation, getRouteObserver);
    }

    @Override
    public void beepMyTelrotra(String code) {
        BeepMyTelrotraObserver observer = new BeepMyTelrotraObserver();
        beepMyTelrotraUseCase.execute(code, observer);
    }

    private class GetRouteObserver extends DefaultObserver<Pair<DirectionsRoute, Bitmap>> {
        @Override
        protected void onSuccess(Pair<DirectionsRoute, Bitmap> value) {
            if (view() != null) {
                // value.first is the route and value.second the bitmap, matching the order of the
                // Pair type.
                view().showRoute((LatLng) getRequest(), value.first, value.second);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (view() != null) {
                view().showRoute((LatLng) getRequest(), null, null);
            }
        }
    }

    private class BeepMyTelrotraObserver extends DefaultObserver<Response<JsonObject>> {
        @Override
        protected void onSuccess(Response<JsonObject> value) {

        }
    }
}
