package com.telrotra.android.common.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrotra.android.R;
import com.telrotra.android.data.entity.DialogItem;
import com.telrotra.android.presentation.base.BaseDialogFragment;

import java.util.ArrayList;

/**
 * Lets the user pick where a new image comes from. The dialog shows the layout it is given: the
 * children of its root, in order, are the options, and a child's index is the selectedOption passed
 * on (the profile photo screen reads 0 as the camera and 1 as the gallery). The child with the id
 * btn_cancel cancels instead. newInstance's dialogItems are not shown (the one caller passes
 * null): the options are the layout's own. Choices go to the parent fragment or the host activity,
 * whichever implements OnImageOptionDialogDismissed, and that listener decides when the dialog
 * closes; with neither, a choice just closes it.
 */
public class PickImageDialog extends BaseDialogFragment {

  private OnImageOptionDialogDismissed listener;

  public static PickImageDialog newInstance(@LayoutRes int customLayout,
      ArrayList<DialogItem> dialogItems) {
    PickImageDialog dialog = new PickImageDialog();
    Bundle arguments = new Bundle();
    arguments.putInt(ARGUMENT_CUSTOM_LAYOUT, customLayout);
    dialog.setArguments(arguments);
    return dialog;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (getParentFragment() instanceof OnImageOptionDialogDismissed) {
      listener = (OnImageOptionDialogDismissed) getParentFragment();
    } else if (context instanceof OnImageOptionDialogDismissed) {
      listener = (OnImageOptionDialogDismissed) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, 0);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(requireArguments().getInt(ARGUMENT_CUSTOM_LAYOUT), container,
        false);

    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      int position = 0;
      for (int i = 0; i < group.getChildCount(); i++) {
        final View row = group.getChildAt(i);
        if (row.getId() == R.id.btn_cancel) continue;
        final int option = position++;
        row.setOnClickListener(v -> onOptionClick(option, row));
      }
    }

    View cancel = root.findViewById(R.id.btn_cancel);
    if (cancel != null) {
      cancel.setOnClickListener(v -> onCancelClick());
    }
    return root;
  }

  private void onOptionClick(int position, View row) {
    if (listener != null) {
      listener.onPictureOptionClick(position, row);
    } else {
      dismiss();
    }
  }

  private void onCancelClick() {
    if (listener != null) {
      listener.onPickImageCancelClick();
    } else {
      dismiss();
    }
  }

  @Override
  public void onCancel(@NonNull DialogInterface dialog) {
    super.onCancel(dialog);
    // Back or a touch outside closes the dialog; the listener hears it as a cancel.
    if (listener != null) {
      listener.onPickImageCancelClick();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  public interface OnImageOptionDialogDismissed {
    void onPictureOptionClick(int selectedOption, View row);

    void onPickImageCancelClick();
  }
}
