/*
 * Bottom sheet that confirms a vehicle reservation, showing the arrival time in the title and,
 * when the vehicle has a reserve price per minute, an explanation that includes that price.
 * Tapping the progress button passes the dialog to the caller's listener, which can then drive the
 * inherited progress state.
 */
package com.telrotra.android.common.custom.bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.progressbutton.ProgressButton;
import com.telrotra.android.common.utils.NumberUtils;
import com.telrotra.android.data.entity.moto.Vehicle;
import com.telrotra.android.data.entity.payment.CurrencyModel;

public class BottomStartReservationDialog extends BottomProgressSheetDialog {

    ProgressButton progressButton;

    public BottomStartReservationDialog(@NonNull Context context, Vehicle vehicle, int arrivalTime, OnStartReservationListener listener) {
        super(context);
        init(arrivalTime, vehicle, listener);
    }

    @Override
    protected ProgressButton getProgressButton() {
        return progressButton;
    }

    private void init(int arrivalTime, Vehicle vehicle, OnStartReservationListener listener) {
        View view = LayoutInflater.from(this.getContext())
                .inflate(R.layout.view_bottom_start_reservation, null);

        String title = this.getContext().getString(R.string.reserve_vehicle, String.valueOf(arrivalTime));
        ((TextView) view.findViewById(R.id.title_text)).setText(title);

        // Without a reserve price the message keeps the layout's default text.
        if (vehicle.getPricing().getReserveMinute() != null) {
            // The price is divided by 100.0, so a stored 250 becomes 2.5 before
            // NumberUtils.twoDecimals formats it and the currency symbol is put in front.
            String price = CurrencyModel.symbol(vehicle.getCurrency()) + NumberUtils.twoDecimals(vehicle.getPricing().getReserveMinute() / 100.0);
            String message = this.getContext().getString(R.string.reserve_your_vehicle_explanation, String.valueOf(arrivalTime), price);
            ((TextView) view.findViewById(R.id.message_text)).setText(message);
        }

        // Assigned during construction, so getProgressButton is set by the time onStart attaches
        // the listener.
        progressButton = view.findViewById(R.id.start_reservation_button);
        progressButton.setOnClickListener(it -> listener.onStart(BottomStartReservationDialog.this));

        this.setContentView(view);
    }

    public interface OnStartReservationListener {
        void onStart(BottomProgressSheetDialog dialog);
    }
}
