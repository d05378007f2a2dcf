package com.telrotra.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the mail provider: a mail "sent" to an address is written to the backend's log,
 * where the person reading that mailbox (or a test) finds it.
 */
public final class MailGateway {

    private final BackendLog log;
    private final List<String[]> sent = new ArrayList<>();

    MailGateway(BackendLog log) {
        this.log = log;
    }

    public synchronized void send(String address, String text) {
        sent.add(new String[]{address, text});
        log.line("Mail to " + address + ": " + text);
    }

    /**
     * The last mail sent to this address, or null when none was.
     */
    public synchronized String lastMessageTo(String address) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i)[0].equalsIgnoreCase(address)) return sent.get(i)[1];
        }
        return null;
    }
}
