package com.telrotra.android.metrics.userProperties;

/**
 * A property of the Mixpanel people profile. Keys starting with "$" are the ones AnalyticsHelper
 * sends, e.g. "$email".
 */
public class MixPanelUserProperty implements UserProperty {

    private final String key;
    private final Object value;

    public MixPanelUserProperty(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
