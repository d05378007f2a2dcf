/*
 * Bottom sheet that shows a time and a price and highlights the word "Unlimited" inside a
 * localized message with its own font and span. The user can start a ride through the progress
 * button, which calls the caller's listener, or close the sheet. The showSkip flag chooses between
 * the skip row and a plain OK action. Once the sheet is shown, onShow aligns the unlimited label
 * to the baseline of the time text.
 */
package com.telrotra.android.common.custom.bottom;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.telrotra.android.R;
import com.telrotra.android.common.custom.UnlimitedSpan;
import com.telrotra.android.common.custom.progressbutton.ProgressButton;
import com.telrotra.android.common.utils.FontFamilySpan;

public class BottomUnlimitedPauseDialog extends BottomProgressSheetDialog implements DialogInterface.OnShowListener {

    private static final String UNLIMITED_TEXT = "Unlimited";

    ProgressButton progressButton;

    public interface OnRideClickListener {
        void onRide(BottomProgressSheetDialog dialog);
    }

    public BottomUnlimitedPauseDialog(@NonNull Context context, String time, String price, boolean showSkip, OnRideClickListener listener) {
        super(context);
        init(time, price, showSkip, listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Runs after the dialog is shown and its content view is attached; the added rule ties the
        // label's baseline to the time text.
        TextView unlimitedText = findViewById(R.id.unlimited_text);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) unlimitedText.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_BASELINE, R.id.time_text);
        unlimitedText.setLayoutParams(params);
    }

    @Override
    public ProgressButton getProgressButton() {
        return progressButton;
    }

    private void init(String time, String price, boolean showSkip, OnRideClickListener listener) {
        View view = LayoutInflater.from(this.getContext())
                .inflate(R.layout.view_bottom_unlimited_pause, null);

        ((TextView) view.findViewById(R.id.time_text)).setText(time);
        ((TextView) view.findViewById(R.id.price_text)).setText(price);

        String text = view.getContext().getString(R.string.until_next_unlimited_ride);
        Typeface myTypeface = ResourcesCompat.getFont(this.getContext(), R.font.grotesk_ds_pro_medium_65);

        SpannableString spannableString = new SpannableString(text);
        // The match ignores case, and the span covers as many characters as "Unlimited" has, so a
        // start of 11 gives an end of 20. The string resource has to contain the word, because
        // indexOf returns -1 otherwise.
        int start = text.toLowerCase().indexOf(UNLIMITED_TEXT.toLowerCase());
        int end = start + UNLIMITED_TEXT.length();
        spannableString.setSpan(new FontFamilySpan(myTypeface), start, end, 0);
        spannableString.setSpan(new UnlimitedSpan(this.getContext()), start, end, 0);
        ((TextView) view.findViewById(R.id.unlimited_text)).setText(spannableString);

        // With showSkip the skip row is visible and the OK text hidden; without it the reverse
        // holds.
        view.findViewById(R.id.time_skip_layout).setVisibility(showSkip ? View.VISIBLE : View.GONE);

        progressButton = view.findViewById(R.id.want_to_ride_button);
        progressButton.setOnClickListener(it -> listener.onRide(BottomUnlimitedPauseDialog.this));

        // Both close actions only dismiss the sheet and never call the ride listener.
        view.findViewById(R.id.dont_wait_text).setOnClickListener(it -> this.dismiss());
        view.findViewById(R.id.ok_text).setOnClickListener(it -> this.dismiss());
        view.findViewById(R.id.ok_text).setVisibility(showSkip ? View.GONE : View.VISIBLE);

        this.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // Registered here so onShow runs each time the dialog is shown.
        setOnShowListener(this);
    }
}
