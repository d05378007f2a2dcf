/*
 * Holds an hourly price read from the JSON "pricingHourly"; the boxed Integer stays null when the
 * key is absent.
 */
package com.telrotra.android.data.entity.moto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MotoPricing {

    @Expose
    @SerializedName("pricingHourly")
    private Integer pricingHourly;

    public Integer getPricingHourly() {
        return pricingHourly;
    }

    public void setPricingHourly(Integer pricingHourly) {
        this.pricingHourly = pricingHourly;
    }
}
