/*
 * Shows a notice dialog that the user cannot cancel, with its image, title and body taken from a
 * DialogTypes constant passed in the arguments bundle. newInstance stores the enum, onCreateDialog
 * dims the background and blocks cancelling, onCreateView inflates the layout and binds views with
 * ButterKnife, and onViewCreated reads the enum back to fill those views. onResume sizes the
 * window to 85% of the screen width. The continue button forwards to a listener that the host may
 * set after creation.
 */
package com.telrotra.android.presentation.payment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotra.android.R;

public class NoticeDialogFragment extends DialogFragment {

  @BindView(R.id.txt_title) TextView dialogTitle;
  @BindView(R.id.txt_content) TextView dialogContent;
  @BindView(R.id.img_dialog) ImageView dialogImage;
  @BindView(R.id.btn_continue) Button continueButton;

  /**
   * Each constant bundles a drawable, a title string and a content string resource id, read back
   * in onViewCreated.
   */
  public enum DialogTypes {
    GOOGLE_PAY(R.drawable.google_pay_mark_non_vector, R.string.now_accepting_google_pay,
        R.string.google_pay_text_notice),
    TINABA(R.drawable.ic_tinaba_card_big, R.string.cashback,
        R.string.tinabaCashbackExplanation);

    private int image;
    private int title;
    private int content;

    DialogTypes(int image, int title, int content) {
      this.image = image;
      this.title = title;
      this.content = content;
    }

    public int getImage() {
      return image;
    }

    public int getTitle() {
      return title;
    }

    public int getContent() {
      return content;
    }
  }

  /**
   * Bundle key under which newInstance stores the DialogTypes and onViewCreated looks it up.
   */
  private static final String DIALOG_TYPE_ENUM_KEY = "DIALOG_TYPE_ENUM_KEY";
  private Unbinder unbinder;
  private OnClickListener onClickListener;

  public static NoticeDialogFragment newInstance(DialogTypes dialogTypes) {
    NoticeDialogFragment googlePayDialog = new NoticeDialogFragment();
    Bundle args = new Bundle();
    // Enums are Serializable, so the constant survives with the fragment's arguments when the
    // fragment is recreated.
    args.putSerializable(DIALOG_TYPE_ENUM_KEY, dialogTypes);
    googlePayDialog.setArguments(args);
    return googlePayDialog;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setDimAmount(0.3f);
      // Back presses and touches outside the window no longer dismiss the dialog; this only
      // happens when the window exists.
      setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
    }
    return dialog;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_google_pay_notice, container);
    // The unbinder is kept so onDestroyView can release the bound views.
    unbinder = ButterKnife.bind(this, rootView);
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_fragment);
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    String btnText = getString(R.string.continueCaps);
    // Turns the resource into sentence case, e.g. a value such as "CONTINUE" becomes "Continue";
    // an empty string would make substring(0, 1) throw.
    btnText = btnText.substring(0, 1).toUpperCase() + btnText.substring(1).toLowerCase();
    continueButton.setText(btnText);
    Bundle args = getArguments();
    if (args != null && args.containsKey(DIALOG_TYPE_ENUM_KEY)) {
      DialogTypes type = (DialogTypes) args.getSerializable(DIALOG_TYPE_ENUM_KEY);
      if (type != null) {
        if (type == DialogTypes.GOOGLE_PAY) {
          String title = getString(type.getTitle());
          // Example: for a title "Now accepting Google Pay", indexOf returns 14 and the result is
          // "Now accepting \nGoogle Pay"; with no match it returns -1 and the title is kept as is.
          int googlePayStartPos = title.indexOf("Google Pay");
          // Put the brand name on its own line when the title contains it
          if (googlePayStartPos >= 0) {
            String newTitle =
                title.substring(0, googlePayStartPos) + "\n" + title.substring(googlePayStartPos);
            dialogTitle.setText(newTitle);
          } else {
            dialogTitle.setText(title);
          }
        } else {
          // Other types pass the resource id straight to setText.
          dialogTitle.setText(type.getTitle());
        }
        dialogContent.setText(type.getContent());
        dialogImage.setBackgroundResource(type.getImage());
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getDialog().getWindow() != null) {
      // Example: on a screen 1080 pixels wide the window gets (int) (1080 * 0.85) = 918 pixels,
      // and its height wraps the content; the title padding is given in raw pixels.
      int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
      getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
      dialogTitle.setPadding(32, 0, 32, 0);
    }
  }

  @Override
  public void onDestroyView() {
    // Nulls the bound fields and detaches the button listener before the view goes; unbinding
    // twice throws IllegalStateException.
    this.unbinder.unbind();
    super.onDestroyView();
  }

  /**
   * With no listener set the click does nothing, and this method does not dismiss the dialog
   * itself.
   */
  @OnClick(R.id.btn_continue) public void onContinueClick() {
    if (onClickListener != null) {
      onClickListener.onNoticeDialogButtonClick();
    }
  }

  public void setOnClickListener(OnClickListener listener) {
    this.onClickListener = listener;
  }

  public interface OnClickListener {
    void onNoticeDialogButtonClick();
  }
}
