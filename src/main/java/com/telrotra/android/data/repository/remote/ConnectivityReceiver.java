package com.telrotra.android.data.repository.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity listener for the versions without network callbacks: BaseActivity registers it for
 * the CONNECTIVITY_ACTION broadcast, which arrives on the main thread, and each broadcast is
 * reduced to one boolean for the listener.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private ConnectivityInterface connectivityInterface;

    public ConnectivityReceiver(ConnectivityInterface connectivityInterface) {
        this.connectivityInterface = connectivityInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityInterface == null) {
            return;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager or no active network counts as offline.
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        connectivityInterface.onChangedConnectivity(activeNetwork != null && activeNetwork.isConnected());
    }
}
