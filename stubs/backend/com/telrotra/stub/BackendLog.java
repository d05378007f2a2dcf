package com.telrotra.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend's log: every line goes to standard output with a "[stub]" prefix and is kept, so a
 * test can read what the backend did (e.g. the text messages it sent).
 */
public final class BackendLog {

    private final List<String> lines = new ArrayList<>();

    public synchronized void line(String line) {
        lines.add(line);
        System.out.println("[stub] " + line);
    }

    public synchronized List<String> lines() {
        return new ArrayList<>(lines);
    }
}
