/*
 * Binds the code-entry fragment's views by resource id, stores them in its fields and routes each
 * button's clicks to the matching fragment method through a debouncing listener. The constructor
 * does all binding at once, and unbind undoes it in the same order of fields, then listeners. Only
 * one unbind is allowed per binding.
 */
package com.telrotra.android.presentation.moto;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.CheckableFab;

public class MotoCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MotoCodeFragment target;

  /**
   * Click-wired views are kept here so unbind can remove their listeners.
   */
  private View btnFlashView;

  private View btnUnlockView;

  private View btnCodeView;

  public MotoCodeFragment_ViewBinding(final MotoCodeFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired calls throw if the id is missing from the layout, so every view
    // named here must exist in fragment_moto_code.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.lyt_root, "field 'rootView'", ConstraintLayout.class);
    target.scooterCodeField = Utils.findRequiredViewAsType(source, R.id.scooter_code_field, "field 'scooterCodeField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btnFlash' and method 'OnClickBtnFlash'");
    target.btnFlash = Utils.castView(view, R.id.btn_flash, "field 'btnFlash'", CheckableFab.class);
    btnFlashView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a fast double tap calls OnClickBtnFlash once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBtnFlash();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unlock, "field 'btnUnlock' and method 'OnClickBtnUnlock'");
    target.btnUnlock = Utils.castView(view, R.id.btn_unlock, "field 'btnUnlock'", Button.class);
    btnUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBtnUnlock();
      }
    });
    // btn_code only gets a click handler; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_code, "method 'OnClickBtnCode'");
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBtnCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MotoCodeFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.scooterCodeField = null;
    target.btnFlash = null;
    target.btnUnlock = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbind.
    btnFlashView.setOnClickListener(null);
    btnFlashView = null;
    btnUnlockView.setOnClickListener(null);
    btnUnlockView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
  }
}
