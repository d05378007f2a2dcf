package com.telrotra.android.metrics;

import com.telrotra.android.metrics.userProperties.UserProperty;

import io.reactivex.Observable;

/**
 * Stream of user property updates; a subscriber stores each one with the analytics service.
 */
public interface PropertiesStreamProvider {

    Observable<UserProperty> propertiesStream();
}
