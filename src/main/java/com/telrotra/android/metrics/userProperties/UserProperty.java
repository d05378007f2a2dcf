package com.telrotra.android.metrics.userProperties;

/**
 * One key/value pair to store on the user's analytics profile.
 */
public interface UserProperty {

    String getKey();

    Object getValue();
}
