/*
 * Wires NoticeDialogFragment's annotated fields to views in its inflated layout and routes
 * continue-button clicks to onContinueClick, then undoes both on unbind. Each instance serves one
 * inflated view, and unbind may run only once.
 */
package com.telrotra.android.presentation.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class NoticeDialogFragment_ViewBinding implements Unbinder {
  private NoticeDialogFragment target;

  /**
   * Keeps the continue button so unbind can detach its click listener.
   */
  private View view2131361987;

  @UiThread
  public NoticeDialogFragment_ViewBinding(final NoticeDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.dialogImage = Utils.findRequiredViewAsType(source, R.id.img_dialog, "field 'dialogImage'", ImageView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'dialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'dialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'continueButton' and method 'onContinueClick'");
    target.continueButton = Utils.castView(view, R.id.btn_continue, "field 'continueButton'", Button.class);
    view2131361987 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so
    // rapid taps reach onContinueClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeDialogFragment target = this.target;
    // Clearing target first means a second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogImage = null;
    target.dialogTitle = null;
    target.dialogContent = null;
    target.continueButton = null;

    view2131361987.setOnClickListener(null);
    view2131361987 = null;
  }
}
