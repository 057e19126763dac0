package app.threadpool

import com.norriren.framework.thread.BaseThreadPoolExecutor
import com.norriren.framework.thread.NamedThreadFactory
import com.norriren.framework.utils.Reflect
import com.ss.android.lark.log.Log
import logging.ChatLogger
import utils.JsonUtils
import java.util.concurrent.BlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.locks.ReentrantLock

class InterruptibleScheduledExecutor(
    poolNamePrefix: String?,
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    queue: BlockingQueue<Runnable>,
    threadFactory: NamedThreadFactory?
) : BaseThreadPoolExecutor(poolNamePrefix, corePoolSize, maximumPoolSize, keepAliveTime, queue, threadFactory) {
    /**
     * drainTo can leave elements in the queue. Any that remain are removed one at a time, and each
     * is kept only if this call's remove() succeeded.
     */
    fun drainQueue(): List<Runnable> {
        val queue = queue
        val all = ArrayList<Runnable>()
        queue.drainTo(all)
        if (!queue.isEmpty()) {
            val pending: Array<Runnable> = queue.toTypedArray()
            val size = pending.size
            for (index in 0 until size) {
                val r = pending[index]
                if (queue.remove(r)) {
                    addSafely(all, r)
                }
            }
        }
        return all
    }

    override fun shutdownNow(): List<Runnable>? {
        // The base executor's own lock is fetched so that the state change, the interrupt and the
        // drain all happen while it is held.
        val mainLock = Reflect.on(this).field("mainLock", ReentrantLock::class.java).get() as ReentrantLock
        mainLock.lock()
        var tasks: List<Runnable>? = null
        try {
            Reflect.on(this).call("checkShutdownAccess")
            // Order matters here: the run state is advanced first, then idle workers are
            // interrupted, then the queue is drained.
            Reflect.on(this).callTyped("advanceRunState", arrayOf<Class<*>>(Int::class.javaPrimitiveType!!), *arrayOf<Any>(536870912))
            // Only idle workers are interrupted; tasks that are already running go on.
            Reflect.on(this).call("interruptIdleWorkers")
            tasks = drainQueue()
        } catch (e: Exception) {
            ChatLogger.trace("modules/platform/preload-manager/", "InterruptibleExecutorService", "70")
            Log.e("SingleScheduledExecutorService", "shutdownNow failed!", e, true)
        } finally {
            mainLock.unlock()
        }
        // Runs after the lock is released.
        Reflect.on(this).call("tryTerminate")
        return tasks
    }

    companion object Factory {
        fun defaultPoolSize(): Int {
            return CPU_COUNT
        }

        fun create(
            threadPoolName: String,
            coreSize: Int = 1,
            maxSize: Int = defaultPoolSize()
        ): InterruptibleScheduledExecutor {
            // The capacity of 256 is only the initial size; the queue grows beyond it. It orders
            // tasks by their natural ordering, not by arrival.
            return InterruptibleScheduledExecutor(
                threadPoolName,
                coreSize,
                maxSize,
                30,
                PriorityBlockingQueue(256),
                NamedThreadFactory("lk-ssc-$threadPoolName")
            )
        }

        /** 获 cpu 核数  */
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        fun <T> addSafely(list: ArrayList<T>, item: T): Boolean {
            JsonUtils.checkAdd(list, null)
            return list.add(item)
        }
    }
}
