/*
 * Looks up mainContent and scooterImage by id in the source view; Butter Knife's
 * findRequiredViewAsType throws if either view is missing. unbind clears both fields and the
 * target, and a second call throws IllegalStateException.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class MotoCameraFragment_ViewBinding implements Unbinder {
  private MotoCameraFragment target;

  public MotoCameraFragment_ViewBinding(MotoCameraFragment target, View source) {
    this.target = target;

    target.mainContent = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'mainContent'", FrameLayout.class);
    target.scooterImage = Utils.findRequiredViewAsType(source, R.id.scooter_image, "field 'scooterImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MotoCameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
    target.scooterImage = null;
  }
}
