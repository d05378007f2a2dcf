/*
 * Looks up the activity's views and assigns them to its bound fields, then clears those fields on
 * unbind. The app bar and toolbar are required, so a missing id throws during binding; the title,
 * image and header are optional and simply stay null when the layout lacks them.
 */
package com.telrotra.android.presentation.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.telrotra.android.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.title_toolbar, "field 'toolbarTitle'", TextView.class);
    target.toolbarImage = Utils.findOptionalViewAsType(source, R.id.img_toolbar, "field 'toolbarImage'", ImageView.class);
    target.titleContainer = Utils.findOptionalViewAsType(source, R.id.header, "field 'titleContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // Unbinding is allowed once; the target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarImage = null;
    target.titleContainer = null;
  }
}
