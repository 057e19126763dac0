package com.norriren.framework.thread;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared threads: a serial handler runs its tasks one after another off the main thread;
 * the default pool's fixed threads run tasks side by side.
 */
public final class CoreThreadPool {
    private static final CoreThreadPool DEFAULT = new CoreThreadPool();
    private static Handler serialTaskHandler;

    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);

    private CoreThreadPool() {
    }

    public static CoreThreadPool getDefault() {
        return DEFAULT;
    }

    public ExecutorService getFixedThreadPool() {
        return fixedThreadPool;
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
