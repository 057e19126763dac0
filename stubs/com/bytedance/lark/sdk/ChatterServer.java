// Stand-in for the server's user records: keeps each user's Chatter in memory and pushes every
// change to the listeners, as the server's push channel would.
package com.bytedance.lark.sdk;

import com.bytedance.lark.pb.basic.v1.Chatter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ChatterServer {
    public interface PushListener {
        void onChatterPushed(Chatter chatter);
    }

    private static final Map<String, Chatter> CHATTERS = new ConcurrentHashMap<>();
    private static final List<PushListener> LISTENERS = new CopyOnWriteArrayList<>();

    private ChatterServer() {
    }

    public static Chatter getChatter(String id) {
        return CHATTERS.get(id);
    }

    public static List<Chatter> getChatters() {
        return new java.util.ArrayList<>(CHATTERS.values());
    }

    public static void putChatter(Chatter chatter) {
        CHATTERS.put(chatter.id, chatter);
        for (PushListener listener : LISTENERS) {
            listener.onChatterPushed(chatter);
        }
    }

    public static void addPushListener(PushListener listener) {
        LISTENERS.add(listener);
    }

    public static void removePushListener(PushListener listener) {
        LISTENERS.remove(listener);
    }
}
