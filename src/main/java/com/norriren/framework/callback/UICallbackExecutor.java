package com.norriren.framework.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on the UI thread: each task is posted to the main looper, whatever thread it
 * comes from.
 */
public final class UICallbackExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UICallbackExecutor() {
    }

    public static void execute(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void executeDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
