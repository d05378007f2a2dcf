/*
 * Connects a BubbleMessageView to its child views. The constructor finds the message text and the
 * close button inside source and keeps the button so that unbind can remove its listener. unbind
 * clears both and may run only once per binding.
 */
package com.telrotra.android.common.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrotra.android.R;

public class BubbleMessageView_ViewBinding implements Unbinder {
  private BubbleMessageView target;

  private View view7f0a00c0;

  public BubbleMessageView_ViewBinding(BubbleMessageView target) {
    this(target, target);
  }

  public BubbleMessageView_ViewBinding(final BubbleMessageView target, View source) {
    this.target = target;

    View view;
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'hide'");
    view7f0a00c0 = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so a rapid double tap calls hide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
  }

  @Override
  public void unbind() {
    BubbleMessageView target = this.target;
    // A second unbind throws; BubbleMessageView sets its unbinder to null after unbinding so that
    // it never calls unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageText = null;

    view7f0a00c0.setOnClickListener(null);
    view7f0a00c0 = null;
  }
}
