package com.telrotra.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.BottomMessageDialog;

/**
 * Builds the app's bottom-sheet messages. Every action button closes its sheet after running the
 * listener; the second button of the two-button sheet does too (BottomMessageDialog).
 */
public final class BottomMessageDialogFactory {

    /**
     * The messages the app shows, each with its title, message, action button text and, for
     * two-button sheets, the second button's text (0: the button keeps the layout's OK/Cancel).
     */
    public enum DialogType {
        CANCEL_RESERVATION(R.string.bottom_dialog_cancel_reservation_title,
                R.string.bottom_dialog_cancel_reservation_message,
                R.string.bottom_dialog_cancel_reservation_action,
                R.string.bottom_dialog_cancel_reservation_second),
        UNLIMITED_RENEWAL_FAILED(R.string.bottom_dialog_unlimited_renewal_failed_title,
                R.string.bottom_dialog_unlimited_renewal_failed_message,
                R.string.bottom_dialog_unlimited_renewal_failed_action, 0),
        INSUFFICIENT_FUNDS(R.string.bottom_dialog_insufficient_funds_title,
                R.string.bottom_dialog_insufficient_funds_message,
                R.string.bottom_dialog_insufficient_funds_action, 0),
        RENT_MIMOTO(R.string.bottom_dialog_rent_mimoto_title,
                R.string.bottom_dialog_rent_mimoto_message,
                R.string.bottom_dialog_rent_mimoto_action, 0),
        VEHICLE_TAKEN(R.string.bottom_dialog_vehicle_taken_title,
                R.string.bottom_dialog_vehicle_taken_message, 0, 0),
        VEHICLE_NOT_AVAILABLE(R.string.bottom_dialog_vehicle_not_available_title,
                R.string.bottom_dialog_vehicle_not_available_message, 0, 0),
        PAYMENT_ERROR(R.string.bottom_dialog_payment_error_title,
                R.string.bottom_dialog_payment_error_message, 0, 0);

        @StringRes
        private final int title;
        @StringRes
        private final int message;
        @StringRes
        private final int actionButton;
        @StringRes
        private final int secondButton;

        DialogType(@StringRes int title, @StringRes int message, @StringRes int actionButton, @StringRes int secondButton) {
            this.title = title;
            this.message = message;
            this.actionButton = actionButton;
            this.secondButton = secondButton;
        }
    }

    private BottomMessageDialogFactory() {
    }

    /**
     * One action button; isCancelable tells whether back and a tap outside close the sheet
     * without the action.
     */
    public static BottomMessageDialog createBottomMessageDialog(Context context, DialogType type, boolean isCancelable,
                                                                BottomMessageDialog.DialogButtonClickListener listener) {
        BottomMessageDialog dialog = new BottomMessageDialog(context);
        dialog.init(context.getString(type.title), context.getString(type.message), R.layout.view_bottom_message,
                isCancelable, true, false, listener);
        setButtonText(dialog, R.id.ok_btn, type.actionButton);
        return dialog;
    }

    /**
     * A cancelable sheet with the given texts and an OK button.
     */
    public static BottomMessageDialog createBottomMessageDialog(Context context, String title, String message,
                                                                BottomMessageDialog.DialogButtonClickListener listener) {
        BottomMessageDialog dialog = new BottomMessageDialog(context);
        dialog.init(title, message, R.layout.view_bottom_message, true, true, false, listener);
        return dialog;
    }

    /**
     * The action button and a second button below it (listener.onSecondButtonClick).
     */
    public static BottomMessageDialog createBottomMessageDialogWithTwoButtons(Context context, DialogType type,
                                                                              BottomMessageDialog.DialogTwoButtonListener listener) {
        BottomMessageDialog dialog = new BottomMessageDialog(context);
        dialog.init(context.getString(type.title), context.getString(type.message), R.layout.view_bottom_message_two_buttons,
                true, true, true, listener);
        setButtonText(dialog, R.id.ok_btn, type.actionButton);
        setButtonText(dialog, R.id.btn_negative, type.secondButton);
        return dialog;
    }

    /**
     * The sheet of a user in debt: the title (the balance) is set when it is shown, through
     * setDialogTitle; the action leads to paying. It can't be closed otherwise.
     */
    public static BottomMessageDialog createBottomMessageDialogWithDebt(Activity activity, String title,
                                                                        BottomMessageDialog.DialogButtonClickListener listener) {
        BottomMessageDialog dialog = new BottomMessageDialog(activity);
        dialog.init(title, activity.getString(R.string.bottom_dialog_debt_message), R.layout.view_bottom_message,
                false, true, false, listener);
        setButtonText(dialog, R.id.ok_btn, R.string.bottom_dialog_debt_action);
        return dialog;
    }

    private static void setButtonText(BottomMessageDialog dialog, int buttonId, @StringRes int text) {
        if (text == 0) {
            return;
        }
        TextView button = dialog.findViewById(buttonId);
        if (button != null) {
            button.setText(text);
        }
    }
}
