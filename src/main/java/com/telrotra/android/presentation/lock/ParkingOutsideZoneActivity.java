/*
 * Shows the out-of-zone parking explanation with the charge highlighted and lets the user pick one
 * of two outcomes. Callers build the launch intent with getCallingIntent, which stores the charge,
 * the currency code and a request code as extras. onCreate binds the views, then reads those
 * extras to fill the description and relabel the end button. The end button finishes with
 * RESULT_OK and the hold button with RESULT_CANCELED, so the launching screen reads the choice
 * from the result.
 */
package com.telrotra.android.presentation.lock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telrotra.android.R;
import com.telrotra.android.common.utils.FontFamilySpan;
import com.telrotra.android.data.entity.payment.CurrencyModel;
import com.telrotra.android.presentation.base.BaseActivity;

public class ParkingOutsideZoneActivity extends BaseActivity {

    public static final String REQUEST_CODE_PARAM = "REQUEST_CODE_PARAM";

    @BindView(R.id.description_text)
    TextView descriptionView;
    @BindView(R.id.txt_end_trip)
    TextView txtEndTrip;
    private Unbinder unbinder;

    /**
     * The extra keys "chargeValue" and "currency" must match the literals read back in
     * setPriceTextPart.
     */
    public static Intent getCallingIntent(Context context, Integer chargeValue, String currency, int requestCode) {
        Intent intent = new Intent(context, ParkingOutsideZoneActivity.class);
        intent.putExtra("chargeValue", chargeValue);
        intent.putExtra("currency", currency);
        intent.putExtra(REQUEST_CODE_PARAM, requestCode);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before the two setup calls below, since both write to bound TextViews.
        unbinder = ButterKnife.bind(this);

        setPriceTextPart();

        setEndTripButton();
    }

    private void setEndTripButton() {
        // Only a request code of 222 relabels the end button with the pause text; any other code,
        // or a missing extra read as 0, keeps the layout's label.
        if (getIntent() != null && getIntent().getIntExtra(REQUEST_CODE_PARAM, 0) == 222) {
            txtEndTrip.setText(getString(R.string.pause_ride));
        }
    }

    private void setPriceTextPart() {
        String priceString;
        if (getIntent() == null) {
            priceString = "";
        } else {
            // The price is the charge value, or 10 when the extra is absent, followed by the
            // currency symbol; for example a charge of 5 whose currency maps to symbol S gives
            // "5S".
            priceString = String.valueOf(getIntent().getIntExtra("chargeValue", 10)) + CurrencyModel.symbol(getIntent().getStringExtra("currency"));
        }
        Typeface typeface = ResourcesCompat.getFont(this, R.font.opensans_bold);
        String textTemplate = getResources().getString(R.string.chargingOutOfAreaExplanationWithPause);
        // The resource must contain the %1$s placeholder so that start is a valid index;
        // templateStart is the text before it, and its length is where the price begins after
        // formatting.
        int start = textTemplate.indexOf("%1$s");
        String templateStart = textTemplate.substring(0, start);
        Spannable outOfAreaText = new SpannableString(String.format(textTemplate, priceString));
        // The bold font and the red colour cover the price, from the placeholder position to the
        // prefix plus price length plus one; for example a 10-character prefix and price "5S" give
        // the range 10 to 13.
        outOfAreaText.setSpan(new FontFamilySpan(typeface), templateStart.length(), (templateStart + priceString).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        outOfAreaText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorNoParkingFineRed)), templateStart.length(), (templateStart + priceString).length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        descriptionView.setText(outOfAreaText, TextView.BufferType.SPANNABLE);
    }

    @OnClick(R.id.txt_hold_bike)
    public void onClickHoldBike() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.txt_end_trip)
    public void onClickEndTrip() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_park_outside_zone;
    }
}
