/*
 * Wires the views of a moto home fragment's layout into that fragment's fields with Butterknife
 * and routes six views' clicks to its handler methods. The constructor looks up each view in the
 * given root, stores it on the target, and for clickable views also keeps the raw view in a
 * private field. unbind() must follow the constructor exactly once: it nulls the target's view
 * fields and detaches every click listener it attached, so the fragment no longer holds views once
 * its layout is gone.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrotra.android.R;
import com.telrotra.android.common.custom.AccelerationModeIndicator;
import com.telrotra.android.common.custom.CheckableLottieView;
import com.telrotra.android.common.custom.bottom.BottomStationInRideView;
import com.telrotra.android.common.custom.vehicle.StartRideButton;
import com.telrotra.android.common.custom.vehicle.StartRideHeader;
import com.telrotra.android.common.custom.vehicle.StartRideLayout;

public class MotoHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private MotoHomeFragment target;

  /**
   * Kept only so unbind() can remove the click listener after the target's fields are cleared; the
   * same holds for the other ...ForClear fields.
   */
  private View blurViewForClear;

  private View fabLocationViewForClear;

  private View startScooterViewForClear;

  private View bellViewForClear;

  private View accelerationViewForClear;

  /**
   * The unzoom view has no field on the target, so this is the only reference through which its
   * listener can be removed.
   */
  private View unzoomViewForClear;

  /**
   * Lookups run in layout order and each required lookup fails at once if its id is missing from
   * source, so a renamed or removed view id breaks binding here, not later at first use.
   */
  public MotoHomeFragment_ViewBinding(final MotoHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mapBlurredLayout = Utils.findRequiredViewAsType(source, R.id.map_blurred_layout, "field 'mapBlurredLayout'", FrameLayout.class);
    target.imgBlur = Utils.findRequiredViewAsType(source, R.id.img_blur_view, "field 'imgBlur'", ImageView.class);
    target.txtBlur = Utils.findRequiredViewAsType(source, R.id.txt_blur_view, "field 'txtBlur'", TextView.class);
    // The description string names both the field and the click method so a failure message says
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.btn_handle_error, "field 'btnBlur' and method 'onClickHandleError'");
    // castView checks the type of the view already found, so a clickable view is looked up only
    // once and the same instance gets both the field and the listener.
    target.btnBlur = Utils.castView(view, R.id.btn_handle_error, "field 'btnBlur'", Button.class);
    blurViewForClear = view;
    // DebouncingOnClickListener drops a repeated click until the current one has been handled, so
    // a quick double tap calls onClickHandleError only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHandleError();
      }
    });
    target.locationViewHolder = Utils.findRequiredViewAsType(source, R.id.location_view_holder, "field 'locationViewHolder'", LinearLayout.class);
    target.regionErrorHolder = Utils.findRequiredViewAsType(source, R.id.region_error_holder, "field 'regionErrorHolder'", LinearLayout.class);
    target.regionErrorTitle = Utils.findRequiredViewAsType(source, R.id.txt_region_error_title, "field 'regionErrorTitle'", TextView.class);
    target.regionErrorMessage = Utils.findRequiredViewAsType(source, R.id.txt_region_error_message, "field 'regionErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab_location, "field 'fabLocation' and method 'onClickFabLocation'");
    target.fabLocation = Utils.castView(view, R.id.fab_location, "field 'fabLocation'", FloatingActionButton.class);
    fabLocationViewForClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_scooter_ride, "field 'btnStartScooter' and method 'onClickStartScooter'");
    target.btnStartScooter = Utils.castView(view, R.id.btn_start_scooter_ride, "field 'btnStartScooter'", StartRideButton.class);
    startScooterViewForClear = view;
    // Debouncing matters here: without it a double tap could call onClickStartScooter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartScooter();
      }
    });
    target.startRideLayout = Utils.findRequiredViewAsType(source, R.id.start_ride_detail_layout, "field 'startRideLayout'", StartRideLayout.class);
    target.duringRentalHeader = Utils.findRequiredViewAsType(source, R.id.start_ride_header, "field 'duringRentalHeader'", StartRideHeader.class);
    target.mapOverlay = Utils.findRequiredViewAsType(source, R.id.layout_map_overlay, "field 'mapOverlay'", CoordinatorLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.btn_bell, "field 'btnBell' and method 'onRingClicked'");
    target.btnBell = Utils.castView(view, R.id.btn_bell, "field 'btnBell'", CheckableLottieView.class);
    bellViewForClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRingClicked();
      }
    });
    target.stationInRideView = Utils.findRequiredViewAsType(source, R.id.station_in_ride_bottom_view, "field 'stationInRideView'", BottomStationInRideView.class);
    view = Utils.findRequiredView(source, R.id.btn_acceleration_mode, "field 'btnAccelerationMode' and method 'onAccelerationClick'");
    target.btnAccelerationMode = Utils.castView(view, R.id.btn_acceleration_mode, "field 'btnAccelerationMode'", AccelerationModeIndicator.class);
    accelerationViewForClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccelerationClick();
      }
    });
    // Only a click handler is bound here; the target gets no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_unzoom, "method 'onUnzoomClick'");
    unzoomViewForClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnzoomClick();
      }
    });
  }

  @Override
  public void unbind() {
    MotoHomeFragment target = this.target;
    // A second unbind() fails instead of clearing nothing, which exposes a double teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binder no longer refers to the fragment even if a
    // later step throws.
    this.target = null;

    target.mapBlurredLayout = null;
    target.imgBlur = null;
    target.txtBlur = null;
    target.btnBlur = null;
    target.locationViewHolder = null;
    target.regionErrorHolder = null;
    target.regionErrorTitle = null;
    target.regionErrorMessage = null;
    target.fabLocation = null;
    target.btnStartScooter = null;
    target.startRideLayout = null;
    target.duringRentalHeader = null;
    target.mapOverlay = null;
    target.lottieAnimationView = null;
    target.btnBell = null;
    target.stationInRideView = null;
    target.btnAccelerationMode = null;

    // Removing each listener drops the anonymous class that holds the fragment, so the view cannot
    // call handlers on a torn-down fragment.
    blurViewForClear.setOnClickListener(null);
    blurViewForClear = null;
    fabLocationViewForClear.setOnClickListener(null);
    fabLocationViewForClear = null;
    startScooterViewForClear.setOnClickListener(null);
    startScooterViewForClear = null;
    bellViewForClear.setOnClickListener(null);
    bellViewForClear = null;
    accelerationViewForClear.setOnClickListener(null);
    accelerationViewForClear = null;
    unzoomViewForClear.setOnClickListener(null);
    unzoomViewForClear = null;
  }
}
