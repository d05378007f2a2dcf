/*
 * Compound view that inflates its own layout to show a station's state. It shows a coloured status
 * circle plus either a vehicle count or an under-service label. Construction inflates the layout
 * and looks up the children. After that, showData can be called any number of times to refresh
 * them from a Station.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.moto.Station;

public class StationVehicleCount extends LinearLayout {

    private ImageView imgStationStatus;
    private LinearLayout lytCount;
    private TextView txtVehicleCount;
    private TextView txtUnderService;

    public StationVehicleCount(Context context) {
        super(context);
        init();
    }

    public StationVehicleCount(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Must run before showData, which uses the looked-up children; the inflated layout has to
     * contain all four ids.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_station_vehicle_count, this);
        imgStationStatus = findViewById(R.id.img_station_status);
        lytCount = findViewById(R.id.lyt_count_holder);
        txtVehicleCount = findViewById(R.id.txt_vehicle_count);
        txtUnderService = findViewById(R.id.txt_under_service);
    }

    public void showData(Station station){
        // A disabled station always gets the going-service circle, whatever its count; otherwise a
        // count of 3 picks the available circle and 0 picks the unavailable one.
        imgStationStatus.setBackgroundResource(
                station.isDisabled() ? R.drawable.station_going_service_circle :
                station.getVehicles() > 0 ?  R.drawable.station_available_circle : R.drawable.station_unavailable_circle
        );
        // Set even for disabled stations, whose count holder is then hidden.
        txtVehicleCount.setText(String.valueOf(station.getVehicles()));

        // The two visibilities are exact opposites, so only one of count and label shows.
        lytCount.setVisibility(station.isDisabled() ? View.GONE : View.VISIBLE);
        txtUnderService.setVisibility(station.isDisabled() ? View.VISIBLE : View.GONE);
    }

}
