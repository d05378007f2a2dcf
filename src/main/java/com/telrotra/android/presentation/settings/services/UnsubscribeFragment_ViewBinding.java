/*
 * Connects the cancellation layout to UnsubscribeFragment. The constructor finds the four required
 * views, assigns them to the fragment's fields, and wires the cancel and keep buttons to
 * cancelSubscription and goBack. unbind clears the fields and both listeners, and throws if called
 * a second time.
 */
package com.telrotra.android.presentation.settings.services;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class UnsubscribeFragment_ViewBinding implements Unbinder {
  private UnsubscribeFragment target;

  /**
   * Cancel button, kept only so unbind can detach its listener.
   */
  private View view7f0b005d;

  /**
   * Keep-subscription button, kept for the same reason.
   */
  private View view7f0b005e;

  @UiThread
  public UnsubscribeFragment_ViewBinding(final UnsubscribeFragment target, View source) {
    this.target = target;

    View view;
    target.lytParent = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'lytParent'", ConstraintLayout.class);
    target.txtFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.txt_feedback_title, "field 'txtFeedbackTitle'", TextView.class);
    target.editTextOptional = Utils.findRequiredViewAsType(source, R.id.edit_txt_additional_reason, "field 'editTextOptional'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelSubscription'");
    view7f0b005d = view;
    // Debounced, so clicks that arrive before the previous one has been handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSubscription();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_cancel, "method 'goBack'");
    view7f0b005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    UnsubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.lytParent = null;
    target.txtFeedbackTitle = null;
    target.editTextOptional = null;
    target.radioGroup = null;

    view7f0b005d.setOnClickListener(null);
    view7f0b005d = null;
    view7f0b005e.setOnClickListener(null);
    view7f0b005e = null;
  }
}
