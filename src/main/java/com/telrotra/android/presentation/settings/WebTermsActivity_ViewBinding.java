/*
 * Connects the activity's fields and click handlers to the views of its layout. The constructor
 * looks up each view by id, fails with a message naming the field or method if the view is missing
 * or of the wrong type, and then sets the fields and installs click listeners. It also keeps its
 * own references to the four clickable views, so that unbind can still remove their listeners
 * after clearing the activity's fields. The accept and decline buttons have no field on the
 * activity, only a listener.
 */
package com.telrotra.android.presentation.settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class WebTermsActivity_ViewBinding implements Unbinder {
  private WebTermsActivity target;

  private View privacyView;

  private View rulesView;

  private View acceptView;

  private View declineView;

  public WebTermsActivity_ViewBinding(WebTermsActivity target) {
    // Searching from the decor view covers the whole window, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  public WebTermsActivity_ViewBinding(final WebTermsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.txt_privacy, "field 'txtPrivacy' and method 'OnClickPrivacy'");
    target.txtPrivacy = Utils.castView(view, R.id.txt_privacy, "field 'txtPrivacy'", TextView.class);
    privacyView = view;
    // A DebouncingOnClickListener lets one click through and then ignores clicks until the main
    // looper runs the re-enable it posts, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rules, "field 'txtRules' and method 'OnClickRules'");
    target.txtRules = Utils.castView(view, R.id.txt_rules, "field 'txtRules'", TextView.class);
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickRules();
      }
    });
    // Only the listener is bound here, since the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'OnClickAccept'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_decline, "method 'OnClickDecline'");
    declineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickDecline();
      }
    });
  }

  @Override
  public void unbind() {
    WebTermsActivity target = this.target;
    // A second unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.txtPrivacy = null;
    target.txtRules = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reach the activity.
    privacyView.setOnClickListener(null);
    privacyView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
    declineView.setOnClickListener(null);
    declineView = null;
  }
}
