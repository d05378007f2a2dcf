/*
 * Finds the map view, info layout, location and last-signal texts, ring layout and bell animation
 * in the inflated view and assigns them to the fragment's fields. It fails at once if any id is
 * missing or has the wrong type. unbind() nulls those fields and removes the ring listener, and a
 * second call throws. Because unbind() nulls lytRing and lottieRing, the fragment's delayed
 * re-enable checks those two fields for null.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.CheckableLottieView;
import com.mapbox.mapboxsdk.maps.MapView;

/**
 * Binds MyTelrotraMapFragment's views; only lyt_ring also gets a click handler.
 */
public class MyTelrotraMapFragment_ViewBinding implements Unbinder {
  private MyTelrotraMapFragment target;

  private View ringView;

  public MyTelrotraMapFragment_ViewBinding(final MyTelrotraMapFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.lytInfo = Utils.findRequiredViewAsType(source, R.id.lyt_info, "field 'lytInfo'", LinearLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.txtLastSignal = Utils.findRequiredViewAsType(source, R.id.txt_last_signal, "field 'txtLastSignal'", TextView.class);
    // One lookup serves both the lytRing field and the onRingClick listener, which is why the view
    // is cast in a separate step.
    view = Utils.findRequiredView(source, R.id.lyt_ring, "field 'lytRing' and method 'onRingClick'");
    target.lytRing = Utils.castView(view, R.id.lyt_ring, "field 'lytRing'", LinearLayout.class);
    ringView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled;
    // onRingClick then disables the button for the following five seconds.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRingClick();
      }
    });
    target.lottieRing = Utils.findRequiredViewAsType(source, R.id.lottie_ring, "field 'lottieRing'", CheckableLottieView.class);
  }

  @Override
  public void unbind() {
    MyTelrotraMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above reject every later call.
    this.target = null;

    target.mapView = null;
    target.lytInfo = null;
    target.txtLocation = null;
    target.txtLastSignal = null;
    target.lytRing = null;
    target.lottieRing = null;

    // ringView is the same view as target.lytRing; the separate reference is needed because that
    // field has just been nulled.
    ringView.setOnClickListener(null);
    ringView = null;
  }
}
