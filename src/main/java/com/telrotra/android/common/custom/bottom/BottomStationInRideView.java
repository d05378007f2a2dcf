/*
 * View sized to its content that shows a station's name, address and photo, and reports taps on
 * the photo to an optional listener along with the image view and station. The layout and height
 * come from the getLayoutId and getSheetHeight overrides of BaseBottomView.
 */
package com.telrotra.android.common.custom.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telrotra.android.R;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.data.entity.moto.Station;

public class BottomStationInRideView extends BaseBottomView {

    public interface Listener {
        void onClick(ImageView img, Station station);
    }

    private Listener listener;

    public BottomStationInRideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bottom_station_in_ride;
    }

    @Override
    protected int getSheetHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setStation(Station station) {
        // Does nothing when no content view exists yet, so a station set before then is not shown.
        if (getContentView() == null) {
            return;
        }

        final TextView txtTitle = getContentView().findViewById(R.id.txt_station_title);
        txtTitle.setText(station.getName());

        final TextView txtDirections = getContentView().findViewById(R.id.txt_station_directions);
        txtDirections.setText(station.getAddress());

        final ImageView imgStation = getContentView().findViewById(R.id.img_station);
        // Glide loads the photo asynchronously, centre-crops it and rounds its corners with a
        // 10-pixel radius.
        GlideApp.with(getContext()).load(station.getPhoto())
                .transform(new CenterCrop(), new RoundedCorners(10))
                .into(imgStation);

        // The listener is read at click time, so one set after setStation still receives taps.
        imgStation.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(imgStation, station);
            }
        });
    }
}
