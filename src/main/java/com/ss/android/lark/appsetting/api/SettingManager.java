/*
 * A process-wide singleton keeps one settings object per class in a ConcurrentHashMap. get builds
 * a missing entry by reflection, and the callback form reports that result as success or as an
 * error.
 */
package com.ss.android.lark.appsetting.api;

import com.norriren.framework.callback.Entity;
import com.norriren.framework.callback.IGetDataCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The app's typed settings: one instance of each settings class, made with its defaults and replaced when set. */
public final class SettingManager {
    private static final SettingManager INSTANCE = new SettingManager();
    private final Map<Class<?>, Object> settings = new ConcurrentHashMap<>();

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> settingClass) {
        Object setting = settings.get(settingClass);
        if (setting == null) {
            try {
                setting = settingClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // If the class has no accessible no-argument constructor, or its constructor
                // throws, get returns null and caches nothing, so later calls try again.
                return null;
            }
            settings.putIfAbsent(settingClass, setting);
            // The map is read again after putIfAbsent so that threads racing on a missing class
            // all return the instance that was stored first.
            setting = settings.get(settingClass);
        }
        return (T) setting;
    }

    public <T> void get(Class<T> settingClass, IGetDataCallback<T> callback) {
        T setting = get(settingClass);
        if (setting == null) {
            callback.onError(Entity.ErrorResult.Builder.create().message("no setting " + settingClass.getName()).build());
        } else {
            callback.onSuccess(setting);
        }
    }

    public <T> void put(Class<T> settingClass, T setting) {
        // ConcurrentHashMap rejects null, so a null setting throws NullPointerException instead of
        // clearing the entry.
        settings.put(settingClass, setting);
    }
}
