/*
 * Looks up the fragment's five text views, the unlocking button, the arrow image and the progress
 * bar in the inflated view tree and assigns them to the fragment's fields. It then routes clicks
 * on the unlocking button and on the address-info layout to the fragment's two handlers. Every
 * lookup is required, so a missing id or a view of the wrong type throws as soon as the binding is
 * constructed. The two clickable views are kept in private fields so unbind() can detach their
 * listeners after the fragment's fields have been cleared.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.MyTelrotraUnlockingButton;

/**
 * Binds MyTelrotraFragment's views and click handlers to the inflated layout; unbind() undoes this
 * and may be called only once.
 */
public class MyTelrotraFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is how a repeated unbind() is detected.
   */
  private MyTelrotraFragment target;

  private View btnUnlockView;

  private View addressInfoView;

  public MyTelrotraFragment_ViewBinding(final MyTelrotraFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtBattery = Utils.findRequiredViewAsType(source, R.id.txt_battery, "field 'txtBattery'", TextView.class);
    target.txtRange = Utils.findRequiredViewAsType(source, R.id.txt_range, "field 'txtRange'", TextView.class);
    // This view backs both the btnUnlock field and the click handler, so it is found once and then
    // cast to MyTelrotraUnlockingButton.
    view = Utils.findRequiredView(source, R.id.btn_unlocking, "field 'btnUnlock' and method 'onUnlockingButtonClick'");
    target.btnUnlock = Utils.castView(view, R.id.btn_unlocking, "field 'btnUnlock'", MyTelrotraUnlockingButton.class);
    btnUnlockView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onUnlockingButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnlockingButtonClick();
      }
    });
    target.btnArrow = Utils.findRequiredViewAsType(source, R.id.btn_arrow, "field 'btnArrow'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // lyt_address_info has no field in the fragment and is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.lyt_address_info, "method 'onAddressInfoClick'");
    addressInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressInfoClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyTelrotraFragment target = this.target;
    // Copying target to a local and nulling the field before anything else makes every later call
    // fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtAddress = null;
    target.txtDate = null;
    target.txtBattery = null;
    target.txtRange = null;
    target.btnUnlock = null;
    target.btnArrow = null;
    target.progressBar = null;

    // Listeners are removed through the kept references because the fragment's fields are already
    // null, and the address-info view never had a fragment field.
    btnUnlockView.setOnClickListener(null);
    btnUnlockView = null;
    addressInfoView.setOnClickListener(null);
    addressInfoView = null;
  }
}
