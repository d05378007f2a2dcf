/*
 * Forwards ConnectivityManager network events to a single ConnectivityInterface listener.
 * Available networks report true; lost networks and unavailable requests report false. Each event
 * is posted to the main looper, so the listener runs on the UI thread whatever thread the system
 * callback used. With a null listener, events are only logged.
 */
package com.telrotra.android.data.repository.remote;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;

import com.telrotra.android.common.utils.LogUtils;

public class NetworkStatusCallback extends ConnectivityManager.NetworkCallback {

    private ConnectivityInterface connectivityInterface;

    public NetworkStatusCallback(ConnectivityInterface connectivityInterface) {
        this.connectivityInterface = connectivityInterface;
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();

        LogUtils.debugLog("NetworkStatusCallback", "Unavailable internet connection");

        if (connectivityInterface != null) {
            new Handler(Looper.getMainLooper()).post(() -> connectivityInterface.onChangedConnectivity(false));
        }
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        LogUtils.debugLog("NetworkStatusCallback", "Connected to internet");
        if (connectivityInterface != null) {
            // onAvailable runs once for each network that becomes available, so the listener may
            // receive true several times in a row.
            new Handler(Looper.getMainLooper()).post(() -> connectivityInterface.onChangedConnectivity(true));
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        LogUtils.debugLog("NetworkStatusCallback", "Lost internet connection");
        if (connectivityInterface != null) {
            new Handler(Looper.getMainLooper()).post(() -> connectivityInterface.onChangedConnectivity(false));
        }
    }
}
