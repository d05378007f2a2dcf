package com.telrotra.android.common.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the card form (number, expiry, name, ZIP code). The form formats and checks
 * the text itself (CardInputLayout's text watchers, with Stripe's CardUtils/CardBrand); in the
 * layouts this class keeps the card fields apart from the other fields.
 */
public class StripeEditText extends AppCompatEditText {

    public StripeEditText(Context context) {
        super(context);
    }

    public StripeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StripeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
