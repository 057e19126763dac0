// Stand-in for the statistics SDK: events are kept in memory, newest last, instead of being uploaded.
package com.ss.android.lark.statistics;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class Statistics {
    private static final List<String> SENT = new ArrayList<>();

    private Statistics() {
    }

    public static synchronized void sendEvent(String name, JSONObject params) {
        SENT.add(name + " " + params);
    }

    public static synchronized List<String> sentEvents() {
        return new ArrayList<>(SENT);
    }
}
