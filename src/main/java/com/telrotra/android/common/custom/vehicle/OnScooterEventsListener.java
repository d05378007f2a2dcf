/*
 * Actions that vehicle views request from their host, such as reserving, starting, ringing,
 * unlocking or reporting a vehicle, and pausing or resuming a trip.
 */
package com.telrotra.android.common.custom.vehicle;

import android.widget.ImageView;

import com.telrotra.android.data.entity.moto.Vehicle;
import com.telrotra.android.data.entity.moto.VehicleConfig;

public interface OnScooterEventsListener {

    void startScooter();
    void reserveVehicle(Vehicle vehicle, int position);
    /**
     * StartRideHeader calls this when its resume/pause button is clicked.
     */
    void pauseOrResumeTrip();
    void showGaragePreview(ImageView vehicleImage, String licence, String companyName, String vehicleType);
    void unlockVehicle();
    void ringVehicle(String vehicle_id);
    void reportScooter(String vehicleNumber);
    void startMimoto(VehicleConfig config);
    void startVehicleAfterReservation();
    void cancelVehicleReservation();
}
