package com.telrotra.android.metrics.events;

import java.util.HashMap;

/**
 * One Mixpanel event. A timed event starts Mixpanel's timer for the event id instead of being sent;
 * the next event with that id is sent with the elapsed time.
 */
public class MixPanelEvent {

    private final String eventId;
    private final HashMap<String, Object> properties;
    private final boolean timeEvent;

    public MixPanelEvent(String eventId, HashMap<String, Object> properties) {
        this(eventId, properties, false);
    }

    public MixPanelEvent(String eventId, HashMap<String, Object> properties, boolean timeEvent) {
        this.eventId = eventId;
        this.properties = properties;
        this.timeEvent = timeEvent;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * May be null: the event then carries no properties.
     */
    public HashMap<String, Object> getProperties() {
        return properties;
    }

    public boolean isTimeEvent() {
        return timeEvent;
    }
}
