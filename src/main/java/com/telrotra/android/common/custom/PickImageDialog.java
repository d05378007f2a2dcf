package com.telrotra.android.common.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.UiUtils;
import com.telrotra.android.data.entity.DialogItem;
import com.telrotra.android.presentation.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick where a new image comes from. The dialog shows the layout it is given: the
 * children of its root, in order, are the options, and a child's index is the selectedOption passed
 * on (the profile photo screen reads 0 as the camera and 1 as the gallery). The child with the id
 * btn_cancel cancels instead. Dialog items, when given, are added to the root as further option
 * rows (icon and name), above btn_cancel. Choices go to the parent fragment or the host activity,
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
    arguments.putParcelableArrayList(ARGUMENT_DIALOG_ITEMS, dialogItems);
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
    Bundle arguments = requireArguments();
    View root = inflater.inflate(arguments.getInt(ARGUMENT_CUSTOM_LAYOUT), container, false);

    ArrayList<DialogItem> dialogItems = arguments.getParcelableArrayList(ARGUMENT_DIALOG_ITEMS);
    if (dialogItems != null && root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      // The rows go above the cancel button when it is a child of the root.
      int index = group.indexOfChild(root.findViewById(R.id.btn_cancel));
      for (DialogItem item : dialogItems) {
        View row = createItemRow(inflater.getContext(), item);
        if (index >= 0) {
          group.addView(row, index++);
        } else {
          group.addView(row);
        }
      }
    }

    List<View> options = new ArrayList<>();
    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        View child = group.getChildAt(i);
        if (child.getId() != R.id.btn_cancel) options.add(child);
      }
    }
    for (int i = 0; i < options.size(); i++) {
      final int position = i;
      final View row = options.get(i);
      row.setOnClickListener(v -> onOptionClick(position, row));
    }

    View cancel = root.findViewById(R.id.btn_cancel);
    if (cancel != null) {
      cancel.setOnClickListener(v -> onCancelClick());
    }
    return root;
  }

  private View createItemRow(Context context, DialogItem item) {
    int padding = (int) UiUtils.pxFromDp(context, 16);
    TextView row = new TextView(context);
    row.setText(item.featureName());
    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    row.setGravity(Gravity.CENTER_VERTICAL);
    row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.featureIcon(), 0, 0, 0);
    row.setCompoundDrawablePadding(padding);
    row.setPadding(padding, padding, padding, padding);
    row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return row;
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
