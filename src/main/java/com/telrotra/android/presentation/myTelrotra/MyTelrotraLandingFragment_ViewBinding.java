/*
 * Finds the learn-more, connect-vehicle and shop-vehicles texts in the inflated view and attaches
 * a debouncing click listener to each, calling onLearnMoreClick, onConnectClick and onShopClick
 * respectively. All three views are held in private fields so unbind() can remove their listeners
 * later. Calling unbind() a second time throws, because target is already null by then.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

/**
 * Wires the three clickable texts of MyTelrotraLandingFragment; only txt_learn_more is also kept as
 * a field.
 */
public class MyTelrotraLandingFragment_ViewBinding implements Unbinder {
  private MyTelrotraLandingFragment target;

  private View learnMoreView;

  private View connectVehicleView;

  private View shopVehiclesView;

  public MyTelrotraLandingFragment_ViewBinding(final MyTelrotraLandingFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once and then cast, since this view is both the txtLearnMore field and the source
    // of onLearnMoreClick.
    view = Utils.findRequiredView(source, R.id.txt_learn_more, "field 'txtLearnMore' and method 'onLearnMoreClick'");
    target.txtLearnMore = Utils.castView(view, R.id.txt_learn_more, "field 'txtLearnMore'", TextView.class);
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLearnMoreClick();
      }
    });
    // The connect and shop texts exist in the fragment only as click targets, so they are found
    // without a type cast.
    view = Utils.findRequiredView(source, R.id.txt_connect_vehicle, "method 'onConnectClick'");
    connectVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConnectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_shop_vehicles, "method 'onShopClick'");
    shopVehiclesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShopClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyTelrotraLandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above reject every later call.
    this.target = null;

    target.txtLearnMore = null;

    // The listeners are removed through the binding's own references, since the fragment holds no
    // fields for two of these views.
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
    connectVehicleView.setOnClickListener(null);
    connectVehicleView = null;
    shopVehiclesView.setOnClickListener(null);
    shopVehiclesView = null;
  }
}
