package com.norriren.framework.thread;

import android.os.Handler;
import android.os.HandlerThread;

/** The app's shared threads: a serial handler runs its tasks one after another off the main thread. */
public final class CoreThreadPool {
    private static Handler serialTaskHandler;

    private CoreThreadPool() {
    }

    public static synchronized Handler getSerialTaskHandler() {
        if (serialTaskHandler == null) {
            HandlerThread thread = new HandlerThread("serial-task");
            thread.start();
            serialTaskHandler = new Handler(thread.getLooper());
        }
        return serialTaskHandler;
    }
}
