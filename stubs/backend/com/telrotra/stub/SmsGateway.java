package com.telrotra.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the text-message provider: a message "sent" to a phone is written to the backend's
 * log, where the person holding that phone (or a test) reads it.
 */
public final class SmsGateway {

    private final BackendLog log;
    private final List<String[]> sent = new ArrayList<>();

    SmsGateway(BackendLog log) {
        this.log = log;
    }

    public synchronized void send(String phone, String text) {
        sent.add(new String[]{phone, text});
        log.line("SMS to " + phone + ": " + text);
    }

    /**
     * The last message sent to this phone, or null when none was.
     */
    public synchronized String lastMessageTo(String phone) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i)[0].equals(phone)) return sent.get(i)[1];
        }
        return null;
    }
}
