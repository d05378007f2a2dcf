/*
 * Holds two shared argument-key strings for dialog fragments and adds no behaviour to
 * DialogFragment itself.
 */
package com.telrotra.android.presentation.base;

import androidx.fragment.app.DialogFragment;

/**
 * @see DialogFragment
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class BaseDialogFragment extends DialogFragment {

    protected static final String ARGUMENT_CUSTOM_LAYOUT = "ARGUMENT_CUSTOM_LAYOUT";
    protected static final String ARGUMENT_DIALOG_ITEMS = "ARGUMENT_DIALOG_ITEMS";

}
