/*
 * Binds MyTelrotraCodeFragment's title and code input from the given root view and sends clicks on
 * the find-link text to onFindCodeCLick through a debouncing listener. unbind nulls both fields,
 * removes that listener and throws IllegalStateException if the bindings were already cleared.
 */
package com.telrotra.android.presentation.myTelrotra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class MyTelrotraCodeFragment_ViewBinding implements Unbinder {
  private MyTelrotraCodeFragment target;

  private View view7f0a0525;

  @UiThread
  public MyTelrotraCodeFragment_ViewBinding(final MyTelrotraCodeFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.codeInputField = Utils.findRequiredViewAsType(source, R.id.edit_code_input, "field 'codeInputField'", EditText.class);
    // The link view fills no fragment field; it is kept only so unbind can remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_find_link, "method 'onFindCodeCLick'");
    view7f0a0525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindCodeCLick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTelrotraCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.codeInputField = null;

    view7f0a0525.setOnClickListener(null);
    view7f0a0525 = null;
  }
}
