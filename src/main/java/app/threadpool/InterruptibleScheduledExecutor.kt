/*
 * Wraps a base thread pool so that shutdownNow stops new work and hands back queued tasks without
 * interrupting busy workers. drainQueue empties the executor's queue into a new list. The Factory
 * builds instances backed by a priority queue that orders tasks which are Comparable.
 */
package app.threadpool

import com.norriren.framework.thread.BaseThreadPoolExecutor
import com.norriren.framework.thread.NamedThreadFactory
import com.ss.android.lark.log.Log
import logging.ChatLogger
import utils.JsonUtils
import java.util.concurrent.BlockingQueue
import java.util.concurrent.PriorityBlockingQueue

class InterruptibleScheduledExecutor(
    poolNamePrefix: String?,
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    queue: BlockingQueue<Runnable>,
    threadFactory: NamedThreadFactory?
) : BaseThreadPoolExecutor(poolNamePrefix, corePoolSize, maximumPoolSize, keepAliveTime, queue, threadFactory) {
    fun drainQueue(): List<Runnable> {
        val queue = queue
        val all = ArrayList<Runnable>()
        // Some BlockingQueue types let drainTo leave elements behind. The leftovers are removed
        // one by one from a snapshot, and a false result from remove means another thread already
        // took that task, so it is not added.
        queue.drainTo(all)
        if (!queue.isEmpty()) {
            val pending: Array<Runnable> = queue.toTypedArray()
            for (index in 0 until pending.size) {
                val r = pending[index]
                if (queue.remove(r)) {
                    addSafely(all, r)
                }
            }
        }
        return all
    }

    override fun shutdownNow(): List<Runnable>? {
        var tasks: List<Runnable>? = null
        try {
            // shutdown() checks access, advances the run state and interrupts only idle workers
            // through the public API, then the queue is drained.
            shutdown()
            tasks = drainQueue()
        } catch (e: Exception) {
            ChatLogger.trace("modules/platform/preload-manager/", "InterruptibleExecutorService", "70")
            Log.e("SingleScheduledExecutorService", "shutdownNow failed!", e, true)
        }
        // Stays null if shutdown or drainQueue threw, so callers must accept a null list as well
        // as an empty one.
        return tasks
    }

    companion object Factory {
        /**
         * Returns the processor count read once when the companion is initialised, for example 8
         * on an eight-core device, and serves as the default maxSize for create.
         */
        fun defaultPoolSize(): Int {
            return CPU_COUNT
        }

        fun create(
            threadPoolName: String,
            coreSize: Int = 1,
            maxSize: Int = defaultPoolSize()
        ): InterruptibleScheduledExecutor {
            // The capacity of 256 is only the initial size; the queue grows beyond it. It orders
            // Comparable tasks by their natural ordering; plain Runnables compare equal.
            return InterruptibleScheduledExecutor(
                threadPoolName,
                coreSize,
                maxSize,
                30,
                PriorityBlockingQueue(256, NATURAL_ORDER),
                NamedThreadFactory("lk-ssc-$threadPoolName")
            )
        }

        /**
         * PriorityBlockingQueue gives no order among elements that compare as 0, so plain
         * Runnables are not guaranteed to run in submission order.
         */
        @Suppress("UNCHECKED_CAST")
        private val NATURAL_ORDER = Comparator<Runnable> { a, b ->
            if (a is Comparable<*> && b is Comparable<*>) (a as Comparable<Any>).compareTo(b) else 0
        }

        /** 获 cpu 核数  */
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        fun <T> addSafely(list: ArrayList<T>, item: T): Boolean {
            JsonUtils.checkAdd(list, null)
            return list.add(item)
        }
    }
}
