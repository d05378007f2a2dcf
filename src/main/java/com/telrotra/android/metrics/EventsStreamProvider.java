package com.telrotra.android.metrics;

import com.telrotra.android.metrics.events.FacebookEvent;
import com.telrotra.android.metrics.events.MixPanelEvent;

import io.reactivex.Observable;

/**
 * Streams of tracked events, one per analytics service; a subscriber sends each event on.
 */
public interface EventsStreamProvider {

    Observable<MixPanelEvent> mixpanelStream();

    Observable<FacebookEvent> facebookStream();
}
