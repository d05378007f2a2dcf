package com.telrotra.android.metrics.events;

import java.util.HashMap;

/**
 * One Facebook app event.
 */
public class FacebookEvent {

    private final String eventId;
    private final HashMap<String, Object> properties;

    public FacebookEvent(String eventId, HashMap<String, Object> properties) {
        this.eventId = eventId;
        this.properties = properties;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * May be null: the event then carries no parameters.
     */
    public HashMap<String, Object> getProperties() {
        return properties;
    }
}
