package com.telrotra.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the text-message and the mail provider: a message "sent" to a phone or an address
 * is written to the backend's log, where the person holding that phone or reading that mailbox (or
 * a test) finds it.
 */
public final class MessageGateway {

    private final BackendLog log;
    /** How the log names the messages: "SMS" or "Mail". */
    private final String kind;
    private final List<String[]> sent = new ArrayList<>();

    MessageGateway(BackendLog log, String kind) {
        this.log = log;
        this.kind = kind;
    }

    public synchronized void send(String recipient, String text) {
        sent.add(new String[]{recipient, text});
        log.line(kind + " to " + recipient + ": " + text);
    }

    /**
     * The last message sent to this phone or address (in any case), or null when none was.
     */
    public synchronized String lastMessageTo(String recipient) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i)[0].equalsIgnoreCase(recipient)) return sent.get(i)[1];
        }
        return null;
    }
}
