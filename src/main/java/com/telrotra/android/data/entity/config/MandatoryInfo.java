/*
 * Read-only pair of an enabled flag and a url with no setters; Config reads it from the "webview"
 * key.
 */
package com.telrotra.android.data.entity.config;

import java.io.Serializable;

public class MandatoryInfo implements Serializable {

    private boolean enabled;
    private String url;

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }
}
