/*
 * Holds a tariff that Gson parses from the keys named in Keys. getFormattedPrice turns the start
 * and per-minute amounts into styled text, dividing each by 100 and prefixing the currency symbol
 * from CurrencyModel. It implements Serializable, so a Pricing can travel inside a serialized
 * Station, which holds one.
 */
package com.telrotra.android.data.entity.moto;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.telrotra.android.R;
import com.telrotra.android.common.utils.NumberUtils;
import com.telrotra.android.common.utils.SimpleSpanBuilder;
import com.telrotra.android.data.entity.payment.CurrencyModel;

import java.io.Serializable;

import javax.annotation.Nullable;

public class Pricing implements Serializable {

    private @interface Keys {
        String START = "start";
        String MINUTE = "minute";
        String CURRENCY = "currency";
        String HOURLY = "hourly";
        String RESERVE_MINUTE = "reserveMinute";
        String PAUSE_MINUTE = "pauseMinute";
    }

    @SerializedName(Keys.START)
    private Double start;
    @SerializedName(Keys.MINUTE)
    private Double minute;
    @SerializedName(Keys.CURRENCY)
    private String currency;
    @Expose
    @SerializedName(Keys.HOURLY)
    private double pricingHourly;
    @SerializedName(Keys.RESERVE_MINUTE)
    @Nullable
    private Double reserveMinute;
    @SerializedName(Keys.PAUSE_MINUTE)
    @Nullable
    private Double pauseMinute;

    public double getPricingHourly() {
        return pricingHourly;
    }

    /**
     * Takes an int and widens it to double, so a fractional hourly price cannot be set through
     * here.
     */
    public void setPricingHourly(int pricing) {
        this.pricingHourly = pricing;
    }

    public Double getStart() {
        return start;
    }

    public Double getMinute() {
        return minute;
    }

    public String getCurrency() {
        return currency;
    }

    @Nullable
    public Double getReserveMinute() {
        return reserveMinute;
    }

    @Nullable
    public Double getPauseMinute() {
        return pauseMinute;
    }

    /**
     * Amounts are shown bold in black and the joining text uses colorH3Text. A null start or
     * minute shows as 0.00. For example, start 150 and minute 25 become the symbol plus 1.50, then
     * the unlock text, then "+", then the symbol plus 0.25, then " /1min".
     */
    public SpannableStringBuilder getFormattedPrice(Context context) {
        final SimpleSpanBuilder spannableBuilder = new SimpleSpanBuilder();
        final double start = getStart() == null ? 0.0d : getStart() / 100.0d;
        final double minute = getMinute() == null ? 0.0d : getMinute() / 100.0d;
        spannableBuilder.appendWithSpace(CurrencyModel.symbol(getCurrency()) + NumberUtils.twoDecimals(start),
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.md_black_1000)),
                new StyleSpan(Typeface.BOLD));
        spannableBuilder.appendWithSpace(context.getString(R.string.unlock),
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorH3Text)));
        spannableBuilder.appendWithSpace("+", new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorH3Text)));
        spannableBuilder.append(CurrencyModel.symbol(getCurrency()) + NumberUtils.twoDecimals(minute),
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.md_black_1000)),
                new StyleSpan(Typeface.BOLD));
        spannableBuilder.append(" /1min",
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorH3Text)));
        return spannableBuilder.build();
    }

}
