/*
 * Binds MotoWalkThroughFragment's pager, indicator row and done button under the given root view,
 * and sends debounced done-button clicks to OnClickDoneBtn. unbind nulls those fields and removes
 * the listener, and it throws if called a second time.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class MotoWalkThroughFragment_ViewBinding implements Unbinder {
  private MotoWalkThroughFragment target;

  /**
   * Done button kept so unbind can remove its listener.
   */
  private View view2131361989;

  public MotoWalkThroughFragment_ViewBinding(final MotoWalkThroughFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_scooters, "field 'viewPager'", ViewPager.class);
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerIndicator'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'OnClickDoneBtn'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    view2131361989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDoneBtn();
      }
    });
  }

  @Override
  public void unbind() {
    MotoWalkThroughFragment target = this.target;
    // Guards against a second unbind after onDestroyView has already cleared the bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerIndicator = null;
    target.btnDone = null;

    view2131361989.setOnClickListener(null);
    view2131361989 = null;
  }
}
