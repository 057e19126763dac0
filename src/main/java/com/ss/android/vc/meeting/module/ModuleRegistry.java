package com.ss.android.vc.meeting.module;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

/** The parts the meeting screen registers as it builds each module, found again by class. */
public abstract class ModuleRegistry {
    private final List<Object> parts = new CopyOnWriteArrayList<>();

    public void register(Object part) {
        parts.add(part);
    }

    public void unregister(Object part) {
        parts.remove(part);
    }

    /** The first registered part that is a {@code type}, or null. */
    @Nullable
    protected <T> T find(Class<T> type) {
        for (Object part : parts) {
            if (type.isInstance(part)) {
                return type.cast(part);
            }
        }
        return null;
    }
}
