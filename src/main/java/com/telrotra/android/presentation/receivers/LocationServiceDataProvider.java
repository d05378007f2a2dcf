/*
 * Turns location broadcasts into ride actions during a scooter ride. On each broadcast the
 * receiver injects its dependencies and reads the location, the distance and several boolean flags
 * from the intent. It then sends events to the static listener when one is set, and otherwise
 * falls back to the injected presenter. The listener is one static field shared by every receiver
 * instance, so the latest setOnLocationUpdateListener call wins, and passing null brings back the
 * presenter fallback.
 */
package com.telrotra.android.presentation.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.telrotra.android.TelrotraApplication;
import com.telrotra.android.R;
import com.telrotra.android.common.helpers.NotificationHelper;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.presentation.moto.LocationUpdateService;
import com.telrotra.android.presentation.moto.ScooterServicePresenter;

import javax.inject.Inject;

public class LocationServiceDataProvider {

  private static final String TAG = "TELROTRA " + LocationServiceDataReceiver.class.getSimpleName();

  private static OnLocationUpdateListener onLocationUpdateListener;

  public static void setOnLocationUpdateListener(
      OnLocationUpdateListener onLocationUpdateListener) {
    LocationServiceDataProvider.onLocationUpdateListener = onLocationUpdateListener;
  }

  public static class LocationServiceDataReceiver extends BroadcastReceiver {

    @Inject ScooterServicePresenter scooterServicePresenter;
    @Inject NotificationHelper notificationHelper;
    @Inject PreferencesHelper preferencesHelper;

    static final String IN_AREA = ".in_area";
    static final String TIME_INTERVAL = ".time_spent";
    static final String FIRST_WARNING = ".first_warning";
    static final String LAST_WARNING = ".last_warning";
    static final String CHANGED_POLYGON = ".changed_polygon";

    @Override public void onReceive(Context context, Intent intent) {
      // The @Inject fields are filled here, before any of them is used below.
      TelrotraApplication.get(context).getComponent().inject(this);
      float distance = intent.getFloatExtra(LocationUpdateService.EXTRA_DISTANCE, 0.0f);
      Location location = intent.getParcelableExtra(LocationUpdateService.EXTRA_LOCATION);
      // Missing extras default to false or 0.0, so a broadcast that carries no flags does nothing
      // except pass on the distance.
      boolean isEntryTime = intent.getBooleanExtra(TIME_INTERVAL, false);
      boolean isInArea = intent.getBooleanExtra(IN_AREA, false);
      boolean firstWarning = intent.getBooleanExtra(FIRST_WARNING, false);
      boolean lastWarning = intent.getBooleanExtra(LAST_WARNING, false);
      boolean polygonChanged = intent.getBooleanExtra(CHANGED_POLYGON, false);

      LogUtils.debugLog(TAG, "Received: Location - " + (location != null ? location.toString() : "no") + " ," + "in area - " + isInArea + " ,time interval - " + isEntryTime);

      if (location != null) {
        // Inside the area at an entry tick: update the ride and show at most one warning, with the
        // last warning taking precedence when both flags are set.
        if (isEntryTime && isInArea) {
          updateLocationInRide(location);
          //Update notifications when user is in area
          if (lastWarning) {
            notificationHelper.createNotification(context.getString(R.string.warning), context.getString(R.string.fifty_m_notification), R.drawable.notification_scooter_last_warning);
          } else if (firstWarning) {
            notificationHelper.createNotification(context.getString(R.string.warning), context.getString(R.string.hundread_m_notification), R.drawable.notification_scooter_first_warning);
          }
        } else if (isEntryTime) {
          // An entry tick outside the area ends the ride.
          stopRide(location);
        }
        // Checked on its own, so a changed polygon can update the location a second time during
        // the same broadcast.
        if(polygonChanged){
          updateLocationInRide(location);
          LogUtils.debugLog(TAG, "Polygon changed, update location.");
        }
      }

      // The distance is passed on even when location is null, using the broadcast's value or 0.0.
      if (onLocationUpdateListener != null) {
        onLocationUpdateListener.onDistanceChanged(distance);
      }
    }

    private void updateLocationInRide(Location location) {
      // The listener comes first; the presenter is used only when no listener is set, and only
      // while a trip id is stored.
      if(onLocationUpdateListener != null){
        onLocationUpdateListener.onLocationChanged(new LatLng(location.getLatitude(), location.getLongitude()));
      } else if (preferencesHelper.getCurrentTripId() != null) {
        scooterServicePresenter.updateLocationInRide(
                preferencesHelper.getCurrentTripId());
      }
    }

    private void stopRide(Location location) {
      // Same precedence as updateLocationInRide, but the presenter fallback needs no stored trip
      // id.
      if(onLocationUpdateListener != null){
        onLocationUpdateListener.onLocationOutsideArea(new LatLng(location.getLatitude(), location.getLongitude()));
      } else {
        scooterServicePresenter.stopRide();
      }
    }
  }

  public interface OnLocationUpdateListener{
    void onLocationChanged(LatLng latLng);
    void onDistanceChanged(float distance);
    void onLocationOutsideArea(LatLng latLng);
  }
}
