/*
 * An edit text that reports a released back key to an optional listener while the input method is
 * showing, and still lets the key go on to close the keyboard.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class AlwaysVisibleEditText extends AppCompatEditText {

  OnKeyPreImeListener onKeyPreImeListener;

  public AlwaysVisibleEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // Only ACTION_UP is reported, so one back press gives one callback. Returning false leaves the
    // event unconsumed, so the keyboard still hides as usual.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      if (onKeyPreImeListener != null) {
        onKeyPreImeListener.onBackPressed();
      }
      return false;
    }
    return super.onKeyPreIme(keyCode, event);
  }

  public void setOnKeyPreImeListener(OnKeyPreImeListener onKeyPreImeListener) {
    this.onKeyPreImeListener = onKeyPreImeListener;
  }

  public interface OnKeyPreImeListener {
    void onBackPressed();
  }
}
