/*
 * Connects ParkingOutsideZoneActivity to its layout by assigning the description and end-trip text
 * views and attaching debounced click listeners that call onClickEndTrip and onClickHoldBike. The
 * two clickable views are kept in fields so that unbind can detach their listeners. unbind nulls
 * the target first, so a second call throws instead of running twice.
 */
package com.telrotra.android.presentation.lock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class ParkingOutsideZoneActivity_ViewBinding implements Unbinder {
  private ParkingOutsideZoneActivity target;

  private View view2131363118;

  private View view2131363102;

  public ParkingOutsideZoneActivity_ViewBinding(ParkingOutsideZoneActivity target) {
    // Searches the whole window's decor view, so the ids may sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ParkingOutsideZoneActivity_ViewBinding(final ParkingOutsideZoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionView'", TextView.class);
    // The end-trip view is looked up once and used both as the txtEndTrip field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.txt_end_trip, "field 'txtEndTrip' and method 'onClickEndTrip'");
    target.txtEndTrip = Utils.castView(view, R.id.txt_end_trip, "field 'txtEndTrip'", TextView.class);
    view2131363102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndTrip();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_hold_bike, "method 'onClickHoldBike'");
    view2131363118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHoldBike();
      }
    });
  }

  @Override
  public void unbind() {
    ParkingOutsideZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionView = null;
    target.txtEndTrip = null;

    view2131363102.setOnClickListener(null);
    view2131363102 = null;
    view2131363118.setOnClickListener(null);
    view2131363118 = null;
  }
}
