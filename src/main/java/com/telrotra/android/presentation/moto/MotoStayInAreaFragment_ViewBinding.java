/*
 * Attaches a debounced click listener to btn_done that calls
 * MotoStayInAreaFragment.OnClickDoneBtn, binds no fields, and removes the listener on unbind. A
 * missing btn_done makes findRequiredView throw during construction.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class MotoStayInAreaFragment_ViewBinding implements Unbinder {
  private MotoStayInAreaFragment target;

  private View doneBtnView;

  public MotoStayInAreaFragment_ViewBinding(final MotoStayInAreaFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.btn_done, "method 'OnClickDoneBtn'");
    doneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDoneBtn();
      }
    });
  }

  @Override
  public void unbind() {
    // unbind works only once: target is cleared next, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
  }
}
