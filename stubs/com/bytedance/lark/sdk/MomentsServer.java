// Stand-in for the moments server: keeps the moments badge (unread count and show signal) in
// memory and pushes each change to the subscribed clients.
package com.bytedance.lark.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MomentsServer {
    private static final List<BadgeListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static int badgeCount;
    private static boolean showBadge;

    private MomentsServer() {
    }

    public interface BadgeListener {
        void onBadge(int count, boolean show);
    }

    public static void subscribe(BadgeListener listener) {
        LISTENERS.add(listener);
    }

    public static void unsubscribe(BadgeListener listener) {
        LISTENERS.remove(listener);
    }

    public static void setBadge(int count, boolean show) {
        synchronized (MomentsServer.class) {
            badgeCount = count;
            showBadge = show;
        }
        push();
    }

    /** Pushes the current badge again, as a fetch does. */
    public static void push() {
        int count;
        boolean show;
        synchronized (MomentsServer.class) {
            count = badgeCount;
            show = showBadge;
        }
        for (BadgeListener listener : LISTENERS) {
            listener.onBadge(count, show);
        }
    }
}
