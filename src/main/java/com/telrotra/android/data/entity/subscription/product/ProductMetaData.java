/*
 * Gson-mapped product metadata: a type, a duration name with its count, minutes and a wait time.
 * The two resource lookups match duration case-insensitively against RecurringInterval constant
 * names. They return that constant's per-interval or period-name string resource id, or 0 when
 * duration is null or matches no constant.
 */
package com.telrotra.android.data.entity.subscription.product;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductMetaData implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("duration")
    private String duration;

    /**
     * Gson leaves the int fields at 0 when their keys are absent, so 0 also stands for a missing
     * value.
     */
    @SerializedName("duration_count")
    private int durationCount;

    @SerializedName("minutes")
    private int minutes;

    @SerializedName("waitTime")
    private int waitTime;


    public String getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public int getDurationCount() {
        return durationCount;
    }

    public int getPerIntervalText() {
        if (duration != null)
            for (RecurringInterval value : RecurringInterval.values()) {
                // getDuration returns the same field checked above, so "month" and "MONTH" both
                // select MONTH and yield R.string.per_month.
                if (value.name().equalsIgnoreCase(getDuration())) {
                    return value.getPerInterval();
                }
            }
        return 0;
    }

    public int getLokalisedText() {
        if (duration != null)
            for (RecurringInterval value : RecurringInterval.values()) {
                if (value.name().equalsIgnoreCase(duration)) {
                    return value.getPeriodName();
                }
            }
        return 0;
    }

}
