/*
 * Names four billing intervals and pairs each with two string resource ids, which ProductMetaData
 * finds by matching names case-insensitively.
 */
package com.telrotra.android.data.entity.subscription.product;

import com.telrotra.android.R;

public enum RecurringInterval {
    DAY(R.string.day, R.string.per_day),
    WEEK(R.string.week, R.string.per_week),
    MONTH(R.string.month, R.string.per_month),
    YEAR(R.string.year, R.string.per_year);

    private int perInterval;
    private int periodName;

    /**
     * The constructor takes periodName first, so DAY stores R.string.day as its period name and
     * R.string.per_day as its per-interval text.
     */
    RecurringInterval(int periodName, int perInterval) {
        this.periodName=periodName;
        this.perInterval=perInterval;
    }

    public int getPerInterval() {
        return perInterval;
    }
    public int getPeriodName(){
        return periodName;
    }
}
