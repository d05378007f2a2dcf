/*
 * Connects StationOverviewActivity's annotated fields and click methods to the views of its
 * layout. The constructor looks each view up by id, either under the window's decor view or under
 * a given root, casts it, assigns it onto the activity, and attaches debounced click listeners
 * that call OnImageClick and OnCollapseClick. unbind reverses this by nulling the fields and
 * detaching the listeners.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class StationOverviewActivity_ViewBinding implements Unbinder {
  private StationOverviewActivity target;

  private View imgGarageView;

  private View btnCollapseView;

  @UiThread
  public StationOverviewActivity_ViewBinding(StationOverviewActivity target) {
    // Searches the whole window, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationOverviewActivity_ViewBinding(final StationOverviewActivity target, View source) {
    this.target = target;

    View view;
    // imgGarage is both a bound field and a click target, so the found view is kept in
    // imgGarageView to detach its listener in unbind.
    view = Utils.findRequiredView(source, R.id.img_garage, "field 'imgGarage' and method 'OnImageClick'");
    target.imgGarage = Utils.castView(view, R.id.img_garage, "field 'imgGarage'", ImageView.class);
    imgGarageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnImageClick();
      }
    });
    target.txtGarageTitle = Utils.findRequiredViewAsType(source, R.id.txt_garage_title, "field 'txtGarageTitle'", TextView.class);
    target.txtGarageDirections = Utils.findRequiredViewAsType(source, R.id.txt_garage_directions, "field 'txtGarageDirections'", TextView.class);
    target.lytDetails = Utils.findRequiredViewAsType(source, R.id.lyt_details, "field 'lytDetails'", LinearLayout.class);
    // The collapse button has no field on the activity; it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_collapse, "method 'OnCollapseClick'");
    btnCollapseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCollapseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationOverviewActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGarage = null;
    target.txtGarageTitle = null;
    target.txtGarageDirections = null;
    target.lytDetails = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // click callbacks after unbinding.
    imgGarageView.setOnClickListener(null);
    imgGarageView = null;
    btnCollapseView.setOnClickListener(null);
    btnCollapseView = null;
  }
}
