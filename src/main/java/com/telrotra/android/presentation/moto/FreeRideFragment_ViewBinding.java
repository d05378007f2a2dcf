/*
 * Links FreeRideFragment's fields to views under the root it is given and routes taps on the share
 * button to onClickFabShareCode through a debounced listener. Every lookup is required, so a
 * missing view or wrong type fails during binding with a message naming the field. unbind nulls
 * the fields and removes the listener so the view tree no longer references the fragment, and
 * throws if called a second time.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telrotra.android.R;

public class FreeRideFragment_ViewBinding implements Unbinder {
  private FreeRideFragment target;

  private View shareBtnView;

  /**
   * The source is the fragment's inflated layout root; lookups search only beneath it.
   */
  public FreeRideFragment_ViewBinding(final FreeRideFragment target, View source) {
    this.target = target;

    View view;
    target.txtReferralCode = Utils.findRequiredViewAsType(source, R.id.txt_referral_code, "field 'txtReferralCode'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'txtSubtitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'txtDescription'", TextView.class);
    // The share button is both a field and a click target, so its view is kept in shareBtnView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.fab_share, "field 'shareBtn' and method 'onClickFabShareCode'");
    target.shareBtn = Utils.castView(view, R.id.fab_share, "field 'shareBtn'", FloatingActionButton.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabShareCode();
      }
    });
  }

  @Override
  public void unbind() {
    FreeRideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtReferralCode = null;
    target.txtSubtitle = null;
    target.txtDescription = null;
    target.shareBtn = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
