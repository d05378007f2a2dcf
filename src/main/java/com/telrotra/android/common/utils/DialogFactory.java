package com.telrotra.android.common.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Plain alert dialogs; the caller shows them. The context must be an activity with an AppCompat
 * theme.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * A message with an OK button that only closes it.
     */
    public static AlertDialog createSimpleOkDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * The positive button runs onOk and closes the dialog; the negative one only closes it.
     */
    public static AlertDialog createTwoOptionDialog(Context context, String title, String message,
                                                    String positiveText, String negativeText, Runnable onOk) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> onOk.run())
                .setNegativeButton(negativeText, null)
                .create();
    }

    /**
     * An OK button that runs onOk and closes the dialog. Without isCancelable, back and a tap
     * outside don't close it, so onOk always runs.
     */
    public static AlertDialog createOneOptionDialog(Context context, String title, String message,
                                                    boolean isCancelable, Runnable onOk) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> onOk.run())
                .setCancelable(isCancelable)
                .create();
        dialog.setCanceledOnTouchOutside(isCancelable);
        return dialog;
    }
}
