/*
 * Listener told whether a network became available (true) or was lost (false).
 */
package com.telrotra.android.data.repository.remote;

public interface ConnectivityInterface {

    void onChangedConnectivity(boolean connected);

}
