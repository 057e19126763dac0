/*
 * A static registry that tells each added SettingWatcher about a setting change, in the order the
 * watchers were added.
 */
package com.ss.android.lark.mail.impl.core;

import com.ss.android.lark.mail.impl.entity.MailSetting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import watcher.SettingWatcher;

/** The watchers of mail setting changes. */
public final class Watchers {
    /**
     * Copy-on-write, so notify walks a snapshot: a watcher may add or remove watchers while being
     * notified, and the change takes effect from the next call. A watcher added twice is notified
     * twice.
     */
    private static final List<SettingWatcher> WATCHERS = new CopyOnWriteArrayList<>();

    private Watchers() {
    }

    public static void addWatcher(SettingWatcher watcher) {
        WATCHERS.add(watcher);
    }

    public static void removeWatcher(SettingWatcher watcher) {
        WATCHERS.remove(watcher);
    }

    public static void notifySettingChanged(MailSetting setting, boolean changed) {
        for (SettingWatcher watcher : WATCHERS) {
            watcher.onSettingChanged(setting, changed);
        }
    }
}
