package com.norriren.framework.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared worker threads. */
public final class CoreThreadPool {
    private static final CoreThreadPool DEFAULT = new CoreThreadPool();

    private final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);

    public static CoreThreadPool getDefault() {
        return DEFAULT;
    }

    public ExecutorService getFixedThreadPool() {
        return fixedThreadPool;
    }
}
