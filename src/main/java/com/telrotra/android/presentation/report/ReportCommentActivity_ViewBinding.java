/*
 * Wires ReportCommentActivity's toolbar and comment field to views found by id, by default under
 * the window's decor view, and clears them again on unbind. A view that is missing from the layout
 * or has the wrong type makes findRequiredViewAsType throw during construction.
 */
package com.telrotra.android.presentation.report;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class ReportCommentActivity_ViewBinding implements Unbinder {
  private ReportCommentActivity target;

  @UiThread
  public ReportCommentActivity_ViewBinding(ReportCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportCommentActivity_ViewBinding(ReportCommentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.commentField = Utils.findRequiredViewAsType(source, R.id.comment_input_field, "field 'commentField'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCommentActivity target = this.target;
    // The first unbind nulls target, so a second call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.commentField = null;
  }
}
