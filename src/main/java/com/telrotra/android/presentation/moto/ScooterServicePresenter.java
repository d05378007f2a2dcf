/*
 * Drives a ride that is being tracked in the background: it either ends the current trip or
 * uploads the scooter locations buffered in PreferencesHelper, then acts on the backend's answer.
 * Each public method reads the trip id or locations from preferences, hands them to a use case,
 * and gets the outcome in its own inner observer. When a stop succeeds, or an upload returns a
 * status other than RESERVED or IN_PROGRESS, the observer sends a stop action to
 * LocationUpdateService; a warning notification follows in the stop case, and in the upload case
 * when a trip id is still stored.
 */
package com.telrotra.android.presentation.moto;

import android.content.Intent;
import android.location.Location;

import com.telrotra.android.R;
import com.telrotra.android.common.exception.DefaultErrorBundle;
import com.telrotra.android.common.exception.ErrorMessageFactory;
import com.telrotra.android.common.helpers.AnalyticsHelper;
import com.telrotra.android.common.helpers.NotificationHelper;
import com.telrotra.android.common.utils.AppUtils;
import com.telrotra.android.common.utils.LogUtils;
import com.telrotra.android.data.entity.moto.CurrentRide;
import com.telrotra.android.data.repository.local.PreferencesHelper;
import com.telrotra.android.data.repository.local.UserPreferencesHelper;
import com.telrotra.android.domain.interactor.DefaultObserver;
import com.telrotra.android.domain.interactor.moto.AddPointsWithSync;
import com.telrotra.android.domain.interactor.moto.StopRide;
import com.telrotra.android.presentation.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ScooterServicePresenter extends BasePresenter {

    private final StopRide stopRideUseCase;
    private final AddPointsWithSync addPointsWithSyncUseCase;
    private final PreferencesHelper preferencesHelper;
    private final UserPreferencesHelper userPreferencesHelper;
    private final NotificationHelper notificationHelper;
    private final AnalyticsHelper analyticsHelper;

    @Inject
    ScooterServicePresenter(StopRide stopRideUseCase, AddPointsWithSync addPointsWithSyncUseCase,
                            PreferencesHelper preferencesHelper,
                            UserPreferencesHelper userPreferencesHelper,
                            NotificationHelper notificationHelper, AnalyticsHelper analyticsHelper) {

        this.stopRideUseCase = stopRideUseCase;
        this.addPointsWithSyncUseCase = addPointsWithSyncUseCase;
        this.preferencesHelper = preferencesHelper;
        this.userPreferencesHelper = userPreferencesHelper;
        this.notificationHelper = notificationHelper;
        this.analyticsHelper = analyticsHelper;
    }

    /**
     * Does nothing when no trip id is stored, so calling it twice after a successful stop only
     * reaches the use case again if the id is still present; the reason sent is always
     * "rideEndedGeofence".
     */
    public void stopRide() {
        if (preferencesHelper.getCurrentTripId() != null) {
            stopRideUseCase.execute(preferencesHelper.getCurrentTripId(), "rideEndedGeofence",
                    preferencesHelper.getCurrentScooterLocations(true),
                    preferencesHelper.getCurrentScooterDistance(), new StopRideObserver());
        }
    }

    /**
     * Unlike stopRide, this sends to the given tripId without checking the stored one, and reads
     * the buffered locations with the flag set to false rather than true.
     */
    public void updateLocationInRide(String tripId) {
        addPointsWithSyncUseCase.execute(tripId,
                preferencesHelper.getCurrentScooterLocations(false),
                new UpdatePointsInRideObserver());
    }

    /**
     * On success it stops the service's foreground state and tells the user the ride ended for
     * being out of area; on failure it only logs, so the stored trip stays as it was.
     */
    private class StopRideObserver extends DefaultObserver<CurrentRide> {
        @Override
        public void onSuccess(CurrentRide ride) {
            Intent intent = new Intent(notificationHelper.getContext(),
                    LocationUpdateService.class);
            intent.setAction(".stop_foreground_notification");
            // startService delivers the intent with this action whether or not the service is
            // already running.
            notificationHelper.getContext().startService(intent);
            notificationHelper.createNotification(
                    notificationHelper.getContext().getString(R.string.warning),
                    notificationHelper.getContext().getString(R.string.Out_of_area_end_ride),
                    R.drawable.notification_scooter_stopped);
            LogUtils.debugLog("", "Ride stopped.");
        }

        @Override
        public void onError(Throwable e) {
            LogUtils.debugLog("", ErrorMessageFactory.getMessage(notificationHelper.getContext(),
                    new DefaultErrorBundle((Exception) e).getException()));
        }
    }

    private class UpdatePointsInRideObserver extends DefaultObserver<CurrentRide> {

        @Override
        public void onSuccess(CurrentRide ride) {
            // A null status matches neither constant, because equalsIgnoreCase(null) returns
            // false, so it falls to the final branch and ends tracking.
            if ("RESERVED".equalsIgnoreCase(ride.getStatus())) {
                // scooter is already reserved
            } else if ("IN_PROGRESS".equalsIgnoreCase(ride.getStatus())) {
                LogUtils.debugLog("IN RIDE", "Location update sent!");
                // Only this branch touches the buffered locations; a RESERVED answer or an ended
                // ride leaves them as they are.
                preferencesHelper.addToCurrentScooterLocations(null);
            } else {
                // The notification and analytics are skipped when no trip id is stored, but the
                // service is still stopped below.
                if (preferencesHelper.getCurrentTripId() != null) {

                    String reason;

                    // The reason is resolved in three steps: a string resource named by
                    // ride.getReason(), the generic ride-canceled text if that lookup throws a
                    // NullPointerException, or the raw reason text for any other exception.
                    try {
                        reason = AppUtils.getStringResourceByName(view().context(), ride.getReason());
                    } catch (NullPointerException npe) {
                        reason = notificationHelper.getContext().getString(R.string.rideCanceled);
                    } catch (Exception e) {
                        reason = ride.getReason();
                    }

                    // For a user at 52.1, 4.3 the event carries reason, currentTripId, paid and
                    // location "52.1,4.3"; location is omitted when no user location is stored.
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("reason", reason);
                    properties.put("currentTripId", preferencesHelper.getCurrentTripId());
                    properties.put("paid", ride.isPaid());

                    Location location = userPreferencesHelper.getUserLocation();

                    if (location != null) {
                        properties.put("location", location.getLatitude() + "," + location.getLongitude());
                    }

                    analyticsHelper.trackMixpanelEvent("Vehicle sync failed", properties);

                    notificationHelper.createNotification(
                            notificationHelper.getContext().getString(R.string.warning),
                            reason, R.drawable.notification_scooter_stopped);
                    LogUtils.errorLog("backgroundService", "Ride ended by different source.");
                }

                // Runs for every status outside RESERVED and IN_PROGRESS, with or without a stored
                // trip id.
                Intent intent = new Intent(notificationHelper.getContext(),
                        LocationUpdateService.class);
                intent.setAction(".stop_foreground_notification");
                notificationHelper.getContext().startService(intent);
                LogUtils.debugLog("", "Ride stopped.");
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed upload is only logged; the buffered locations are kept for the next call.
            LogUtils.debugLog("IN RIDE", "Location update failed!");
        }
    }
}
