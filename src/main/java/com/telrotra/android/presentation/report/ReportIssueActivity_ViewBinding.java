/*
 * Finds ReportIssueActivity's views by id, by default under the window's decor view, assigns them
 * to its fields, and attaches debounced click listeners that call onScanLayoutClicked,
 * onCommentTextClick and onReportBtnClick. The three clickable views are also kept here so unbind
 * can detach their listeners. unbind nulls every bound field and throws IllegalStateException on a
 * second call. A required view that is missing from the layout or has the wrong type makes
 * construction throw.
 */
package com.telrotra.android.presentation.report;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.telrotra.android.R;

public class ReportIssueActivity_ViewBinding implements Unbinder {
  private ReportIssueActivity target;

  /**
   * Held only so that unbind can remove the click listeners after the target's fields have been
   * nulled.
   */
  private View scanIdView;
  private View commentTextView;
  private View reportIssueBtnView;

  @UiThread
  public ReportIssueActivity_ViewBinding(ReportIssueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportIssueActivity_ViewBinding(final ReportIssueActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.reasonsGroup = Utils.findRequiredViewAsType(source, R.id.reasons_group, "field 'reasonsGroup'", ChipGroup.class);
    // The description names both the field and the method, so a missing view's error says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.scan_id_text, "field 'scanText' and method 'onScanLayoutClicked'");
    target.scanText = Utils.castView(view, R.id.scan_id_text, "field 'scanText'", TextView.class);
    scanIdView = view;
    // The debouncing listener ignores clicks that come too soon after one it has just handled, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_text, "field 'commentText' and method 'onCommentTextClick'");
    target.commentText = Utils.castView(view, R.id.comment_text, "field 'commentText'", TextView.class);
    commentTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_issue_btn, "field 'btnReportIssue' and method 'onReportBtnClick'");
    target.btnReportIssue = Utils.castView(view, R.id.report_issue_btn, "field 'btnReportIssue'", Button.class);
    reportIssueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportBtnClick();
      }
    });
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
    target.streetNameText = Utils.findRequiredViewAsType(source, R.id.street_name_text, "field 'streetNameText'", TextView.class);
    target.cityNameText = Utils.findRequiredViewAsType(source, R.id.city_name_text, "field 'cityNameText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportIssueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.reasonsGroup = null;
    target.scanText = null;
    target.commentText = null;
    target.btnReportIssue = null;
    target.addressLayout = null;
    target.streetNameText = null;
    target.cityNameText = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // classes.
    scanIdView.setOnClickListener(null);
    scanIdView = null;
    commentTextView.setOnClickListener(null);
    commentTextView = null;
    reportIssueBtnView.setOnClickListener(null);
    reportIssueBtnView = null;
  }
}
