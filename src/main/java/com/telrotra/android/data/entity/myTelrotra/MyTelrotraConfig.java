/*
 * Immutable holder, set once through the constructor, for whether the MyTelrotra feature is
 * enabled and for its currency, price and URL.
 */
package com.telrotra.android.data.entity.myTelrotra;

public class MyTelrotraConfig {
    private boolean enabled;
    private String currency;
    private long price;
    private String url;

    public MyTelrotraConfig(boolean enabled, String currency, long price, String url) {
        this.enabled = enabled;
        this.currency = currency;
        this.price = price;
        this.url = url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getCurrency() {
        return currency;
    }

    public long getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}
