/*
 * Connects ReportSubmittedActivity's annotated fields and its done button to views found by id,
 * for ButterKnife.bind to use. The one-argument constructor searches the activity's decor view,
 * and each lookup fails with the quoted field or method name if a required view is missing or has
 * another type. unbind undoes the field assignments and the click listener, and may run only once.
 */
package com.telrotra.android.presentation.report;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class ReportSubmittedActivity_ViewBinding implements Unbinder {
  private ReportSubmittedActivity target;

  private View doneButtonView;

  @UiThread
  public ReportSubmittedActivity_ViewBinding(ReportSubmittedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSubmittedActivity_ViewBinding(final ReportSubmittedActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onButtonDoneClicked'");
    doneButtonView = view;
    // The debouncing listener drops clicks that arrive right after an accepted one, so a rapid
    // double tap calls onButtonDoneClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonDoneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSubmittedActivity target = this.target;
    // Clearing target below means a second unbind call lands here and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTitle = null;
    target.txtSubtitle = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
