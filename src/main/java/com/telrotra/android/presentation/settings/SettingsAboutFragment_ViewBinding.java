/*
 * Connects SettingsAboutFragment to its layout. The constructor stores the version text view in
 * the fragment and puts a debouncing click listener on the feedback row that calls
 * onClickFeedback. unbind clears both the field and the listener, and a second call throws
 * IllegalStateException.
 */
package com.telrotra.android.presentation.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class SettingsAboutFragment_ViewBinding implements Unbinder {
  private SettingsAboutFragment target;

  private View view7f0a02da;

  public SettingsAboutFragment_ViewBinding(final SettingsAboutFragment target, View source) {
    this.target = target;

    target.txtAppVersion = Utils.findRequiredViewAsType(source, R.id.txt_app_version, "field 'txtAppVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lyt_feedback, "method 'onClickFeedback'");
    // The row is kept here so that unbind can remove its listener later.
    view7f0a02da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsAboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAppVersion = null;

    view7f0a02da.setOnClickListener(null);
    view7f0a02da = null;
  }
}
