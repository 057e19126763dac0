/*
 * ThreadPoolExecutor that measures keep-alive in seconds and picks its thread factory by a
 * fallback chain.
 */
package com.norriren.framework.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A thread pool whose threads are named after the pool; keep-alive is in seconds. */
public class BaseThreadPoolExecutor extends ThreadPoolExecutor {
    public BaseThreadPoolExecutor(String poolNamePrefix, int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                  BlockingQueue<Runnable> queue, NamedThreadFactory threadFactory) {
        // A given factory wins. Otherwise a non-null prefix names threads like prefix-1, prefix-2,
        // and with neither the JDK default factory is used.
        super(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, queue,
                threadFactory != null ? threadFactory
                        : poolNamePrefix != null ? new NamedThreadFactory(poolNamePrefix) : Executors.defaultThreadFactory());
    }
}
