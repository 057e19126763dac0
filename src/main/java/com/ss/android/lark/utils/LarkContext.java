package com.ss.android.lark.utils;

import android.app.Application;

/** The app's Application, for code that has no Context at hand. */
public final class LarkContext {
    private LarkContext() {
    }

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
