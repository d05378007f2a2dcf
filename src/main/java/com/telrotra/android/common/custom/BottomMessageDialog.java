/*
 * A bottom sheet whose content comes from a layout id chosen by the caller. That layout must
 * contain ok_btn, title_text and message_text, and also btn_negative when hasExtraButton is true.
 * init must run before the sheet is shown and before setDialogTitle, because it inflates the views
 * and assigns titleText.
 */
package com.telrotra.android.common.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telrotra.android.R;

public class BottomMessageDialog extends BottomSheetDialog {

  private TextView titleText;

  public BottomMessageDialog(Context context) {
    super(context);
  }

  public void init(
      String title, String message, int layoutId, boolean isCancelable,
      boolean dismissOnAction, boolean hasExtraButton, final DialogButtonClickListener listener) {
    final View view = LayoutInflater.from(getContext()).inflate(layoutId, null);

    AppCompatButton okButton = (AppCompatButton) view.findViewById(R.id.ok_btn);
    titleText = view.findViewById(R.id.title_text);
    TextView messageText = view.findViewById(R.id.message_text);
    setContentView(view);
    setCancelable(isCancelable);
    titleText.setText(title);
    messageText.setText(message);

    // The action callback runs before the optional dismiss; with dismissOnAction false the sheet
    // stays open after the tap.
    okButton.setOnClickListener(v -> {
      listener.onActionButtonClick();
      if (dismissOnAction) {
        dismiss();
      }
    });

    if (hasExtraButton) {
      AppCompatButton secondButton = (AppCompatButton) view.findViewById(R.id.btn_negative);
      // The listener is cast to DialogTwoButtonListener only when the second button is tapped. A
      // plain DialogButtonClickListener passed with hasExtraButton true therefore fails with a
      // ClassCastException at click time.
      secondButton.setOnClickListener(v -> {
        ((DialogTwoButtonListener) listener).onSecondButtonClick();
        dismiss();
      });
    }
  }

  /**
   * Only valid after init, which assigns titleText.
   */
  public void setDialogTitle(String title) {
    titleText.setText(title);
  }

  public interface DialogTwoButtonListener extends DialogButtonClickListener{
    void onSecondButtonClick();
  }

  public interface DialogButtonClickListener {
    void onActionButtonClick();
  }
}
