/*
 * Activity base that tracks the device's GPS switch and location mode. A receiver registered in
 * onCreate and removed in onDestroy listens for location-provider changes. On each change it reads
 * whether the GPS provider is on, stores that in gpsEnabled, re-reads the location mode and tells
 * the optional listener. onStart fetches the LocationManager that the receiver queries and reads
 * the initial mode. Location updates are routed by handing a listener to
 * LocationServiceDataProvider, and onDestroy clears that listener.
 */
package com.telrotra.android.presentation.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.presentation.receivers.LocationServiceDataProvider;

public abstract class ForegroundLocationServiceActivity extends NavigationDrawerWithBottomTabsActivity {

    private static final String TAG = ForegroundLocationServiceActivity.class.getSimpleName();

    /**
     * Starts false and changes only through a provider-change broadcast or setGpsEnabled.
     */
    private boolean gpsEnabled = false;
    /**
     * Stays at -1 until the location mode is read, and also when the setting is not found.
     */
    protected int locationMode = -1;

    private GpsSwitchStateReceiver gpsSwitchStateReceiver;

    private OnLocationStateChangedListener onLocationStateChangedListener;

    private LocationManager mManager = null;

    @Override
    protected void onStart() {
        super.onStart();
        // Get the location manager and the current location mode when activity is started
        mManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The mode is read again on every start, so a change made while the activity was stopped
        // is picked up.
        getCurrentLocationMode();

        LogUtils.debugLog(TAG, "Service binded.");
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register Receiver in order to receive GPS switch state change
        gpsSwitchStateReceiver = new GpsSwitchStateReceiver();
        // Registered once per onCreate and paired with the unregister in onDestroy.
        registerReceiver(gpsSwitchStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Override
    protected void onDestroy() {
        // Unregister receiver of GPS switch state change
        unregisterReceiver(gpsSwitchStateReceiver);
        // Clears the data provider's listener on destroy so it keeps no reference to this
        // activity's callback.
        clearLocationListener();
        super.onDestroy();
    }

    public void setUpLocationReceiver(LocationServiceDataProvider.OnLocationUpdateListener onLocationUpdateListener) {
        // Called on the class itself, so the listener is held by LocationServiceDataProvider
        // rather than by this activity.
        LocationServiceDataProvider.setOnLocationUpdateListener(onLocationUpdateListener);
    }

    public void clearLocationListener() {
        // Passing null stops update delivery to whatever listener was set.
        LocationServiceDataProvider.setOnLocationUpdateListener(null);
    }

    public void setOnLocationStateChangedListener(OnLocationStateChangedListener onLocationStateChangedListener) {
        this.onLocationStateChangedListener = onLocationStateChangedListener;
    }

    public interface OnLocationStateChangedListener {
        void locationEnabled();
        void locationDisabled();
    }

    public void setGpsEnabled(boolean gpsEnabled) {
        this.gpsEnabled = gpsEnabled;
    }

    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    private void getCurrentLocationMode() {
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    private class GpsSwitchStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) return;
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                // Only the GPS provider is checked. A broadcast caused by another provider still
                // calls the listener with the current GPS state, even if that state did not
                // change.
                boolean isGpsEnable = mManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                gpsEnabled = isGpsEnable;
                getCurrentLocationMode();
                // Exactly one of locationEnabled or locationDisabled runs per matching broadcast,
                // and only when a listener is set.
                if (isGpsEnable) {
                    if (onLocationStateChangedListener != null) {
                        onLocationStateChangedListener.locationEnabled();
                    }
                } else {
                    if (onLocationStateChangedListener != null) {
                        onLocationStateChangedListener.locationDisabled();
                    }
                }
            }
        }
    }
}
