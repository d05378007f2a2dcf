/*
 * Pairs the map screen's view and presenter: the presenter is asked for a route between two points
 * or to beep a vehicle by id, and it replies through showRoute with a point, the route and a
 * marker bitmap.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.graphics.Bitmap;

import com.telrotra.android.presentation.base.BaseView;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class MyTelrotraMapContract {

    interface View extends BaseView {
        void showRoute(LatLng telrotra, DirectionsRoute directionsRoute, Bitmap destinationBitmap);
    }

    interface Presenter {
        void getRoute(LatLng origin, LatLng destination);
        void beepMyTelrotra(String id);
    }
}
