/*
 * Binds the fragment's imgAnimation field to the view with id img_animation and fails if that view
 * is missing or is not an ImageView; unbind sets the field back to null.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class MyTelrotraWaitingFragment_ViewBinding implements Unbinder {
  private MyTelrotraWaitingFragment target;

  public MyTelrotraWaitingFragment_ViewBinding(MyTelrotraWaitingFragment target, View source) {
    this.target = target;

    target.imgAnimation = Utils.findRequiredViewAsType(source, R.id.img_animation, "field 'imgAnimation'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyTelrotraWaitingFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAnimation = null;
  }
}
