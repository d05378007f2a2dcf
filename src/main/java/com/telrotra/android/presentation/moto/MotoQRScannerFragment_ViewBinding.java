/*
 * Wires MotoQRScannerFragment's six view fields to views under the given root. It sends clicks on
 * the flash and code buttons to OnClickBtnFlash and OnClickBtnCode. It keeps its own references to
 * those two views so unbind can remove their listeners after it has nulled the fragment's fields.
 * A missing id or wrong type throws during binding, and unbind may run only once.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.CheckableFab;
import com.telrotra.android.common.custom.SquareFrameLayout;

public class MotoQRScannerFragment_ViewBinding implements Unbinder {
  private MotoQRScannerFragment target;

  /**
   * Held apart from the fragment's fields because unbind nulls those fields before it clears the
   * listeners.
   */
  private View btnFlashView;
  private View btnCodeView;

  public MotoQRScannerFragment_ViewBinding(final MotoQRScannerFragment target, View source) {
    this.target = target;

    target.mainContent = Utils.findRequiredViewAsType(source,R.id.scanner_view, "field 'mainContent'", FrameLayout.class);
    target.squareFrameLayout = Utils.findRequiredViewAsType(source,R.id.square_frame, "field 'squareFrameLayout'", SquareFrameLayout.class);

    // Found as a plain View first, so one lookup serves both the typed field and the click
    // listener; castView then checks that it is a CheckableFab.
    View view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btnFlash' and method 'OnClickBtnFlash'");
    target.btnFlash = Utils.castView(view, R.id.btn_flash, "field 'btnFlash'", CheckableFab.class);
    btnFlashView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // burst of taps reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBtnFlash();
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'OnClickBtnCode'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", ImageView.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBtnCode();
      }
    });

    target.mainOverlay = Utils.findRequiredViewAsType(source,R.id.main_overlay, "field 'mainOverlay'", ConstraintLayout.class);
    target.layoutBtnHolder = Utils.findRequiredViewAsType(source,R.id.layout_btn_holder, "field 'layoutBtnHolder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MotoQRScannerFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
    target.squareFrameLayout = null;
    target.btnFlash = null;
    target.btnCode = null;
    target.mainOverlay = null;
    target.layoutBtnHolder = null;

    // Removing the listeners stops the views from holding anonymous classes that still reference
    // the fragment.
    btnFlashView.setOnClickListener(null);
    btnFlashView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
  }
}
