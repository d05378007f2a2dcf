/*
 * Connects the feedback layout to SendFeedbackFragment. The constructor looks up each required
 * view by id, stores it in the matching fragment field and routes submit-button clicks to
 * onSubmitClick; unbind reverses this. A binding can be unbound only once, and a second call
 * throws.
 */
package com.telrotra.android.presentation.settings.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class SendFeedbackFragment_ViewBinding implements Unbinder {
  private SendFeedbackFragment target;

  /**
   * Kept so unbind can remove the click listener from the submit button.
   */
  private View view7f0b0063;

  @UiThread
  public SendFeedbackFragment_ViewBinding(final SendFeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.feedbackGroup = Utils.findRequiredViewAsType(source, R.id.feedback_group, "field 'feedbackGroup'", RadioGroup.class);
    target.fieldComment = Utils.findRequiredViewAsType(source, R.id.field_comment, "field 'fieldComment'", EditText.class);
    // Looked up as a plain View first, so the same reference can be cast into btnSubmit and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f0b0063 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SendFeedbackFragment target = this.target;
    // target is nulled right below, so a second unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackGroup = null;
    target.fieldComment = null;
    target.btnSubmit = null;
    target.scrollView = null;

    view7f0b0063.setOnClickListener(null);
    view7f0b0063 = null;
  }
}
