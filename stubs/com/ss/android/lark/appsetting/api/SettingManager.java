// Stand-in for the app settings service (settings the server hands the app): keeps each setting,
// by its type, in memory; put() stands for the server sending one.
package com.ss.android.lark.appsetting.api;

import java.util.HashMap;
import java.util.Map;

public final class SettingManager {
    private static final SettingManager INSTANCE = new SettingManager();

    private final Map<Class<?>, Object> settings = new HashMap<>();

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T get(Class<T> type) {
        return type.cast(settings.get(type));
    }

    public synchronized <T> void put(Class<T> type, T value) {
        settings.put(type, value);
    }
}
