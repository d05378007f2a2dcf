/*
 * Connects UpdateSettingsFragment's three @BindView fields to views in the inflated layout and
 * routes update_button clicks to onUpdateClick. The constructor looks up each view and fails with
 * the quoted field description if a required view is missing. It keeps the button in
 * view2131363186 so that unbind can detach its listener.
 */
package com.telrotra.android.presentation.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.telrotra.android.R;

public class UpdateSettingsFragment_ViewBinding implements Unbinder {
  private UpdateSettingsFragment target;

  private View view2131363186;

  @UiThread
  public UpdateSettingsFragment_ViewBinding(final UpdateSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.valueEdit = Utils.findRequiredViewAsType(source, R.id.value_edit, "field 'valueEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_button, "field 'buttonUpdate' and method 'onUpdateClick'");
    target.buttonUpdate = Utils.castView(view, R.id.update_button, "field 'buttonUpdate'", Button.class);
    view2131363186 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onUpdateClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    target.valueLayout = Utils.findRequiredViewAsType(source, R.id.value_layout, "field 'valueLayout'", TextInputLayout.class);
  }

  /**
   * Call this only once: target is set to null first, so a second call throws
   * IllegalStateException. Clearing the fields and the click listener drops the references to the
   * fragment's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpdateSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueEdit = null;
    target.buttonUpdate = null;
    target.valueLayout = null;

    view2131363186.setOnClickListener(null);
    view2131363186 = null;
  }
}
