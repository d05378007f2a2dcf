/*
 * Binds the fragment's list and its two total text views from a given root view, and nulls them on
 * unbind. Each lookup requires the view to exist with the expected type, so a layout missing any
 * of these ids fails at bind time rather than later. Unbind may run only once.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class PastTripsFragment_ViewBinding implements Unbinder {
  private PastTripsFragment target;

  @UiThread
  public PastTripsFragment_ViewBinding(PastTripsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.past_trips_recycler, "field 'recyclerView'", RecyclerView.class);
    target.totalTrips = Utils.findRequiredViewAsType(source, R.id.num_of_trips, "field 'totalTrips'", TextView.class);
    target.totalDuration = Utils.findRequiredViewAsType(source, R.id.total_duration, "field 'totalDuration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PastTripsFragment target = this.target;
    // Because target is cleared on the first call, a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.totalTrips = null;
    target.totalDuration = null;
  }
}
