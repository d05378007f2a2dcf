/*
 * Read-only enabled flag and url held in Config's twoYearUnlimited field; with no setters, values
 * come only from deserialization.
 */
package com.telrotra.android.data.entity.config;

import java.io.Serializable;

public class TwoYearUnlimitedSubscription implements Serializable {

    private boolean enabled;
    private String url;

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }
}
