/*
 * Looks up the seven views of the parking screen by id, stores them in the activity's fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument form searches any root it is given.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class VerifyParkingActivity_ViewBinding implements Unbinder {
  private VerifyParkingActivity target;

  public VerifyParkingActivity_ViewBinding(VerifyParkingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyParkingActivity_ViewBinding(VerifyParkingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type, and the
    // message names the field.
    target.loadingView1 = Utils.findRequiredViewAsType(source, R.id.progress_view1, "field 'loadingView1'", ProgressBar.class);
    target.loadingView2 = Utils.findRequiredViewAsType(source, R.id.progress_view2, "field 'loadingView2'", ProgressBar.class);
    target.loadingView3 = Utils.findRequiredViewAsType(source, R.id.progress_view3, "field 'loadingView3'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.parkingImage = Utils.findRequiredViewAsType(source, R.id.parking_image, "field 'parkingImage'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'txtTitle'", TextView.class);
    target.txtWarning = Utils.findRequiredViewAsType(source, R.id.warning_text, "field 'txtWarning'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyParkingActivity target = this.target;
    // unbind may run only once per binding; a second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView1 = null;
    target.loadingView2 = null;
    target.loadingView3 = null;
    target.progressText = null;
    target.parkingImage = null;
    target.txtTitle = null;
    target.txtWarning = null;
  }
}
