/*
 * Checks that a pool made by InterruptibleScheduledExecutor.create runs plain Runnables. It also
 * checks that shutdownNow returns the queued tasks without interrupting the one already running. A
 * pair of latches holds the first task inside its body, so the two later tasks wait in the queue.
 */
package app.threadpool

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class InterruptibleScheduledExecutorTest {
    @Test
    fun plainRunnablesRunAndShutdownNowLetsRunningTaskFinish() {
        val pool = InterruptibleScheduledExecutor.create("test", 1, 1)
        val started = CountDownLatch(1)
        val release = CountDownLatch(1)
        var interrupted = false
        pool.execute {
            started.countDown()
            try { release.await() } catch (e: InterruptedException) { interrupted = true }
        }
        // Waiting on started makes sure the first task is running before more are added, so the
        // next two stay queued.
        assertTrue(started.await(5, TimeUnit.SECONDS))
        pool.execute { }
        pool.execute { }
        // The two queued tasks come back; the running one is not among them.
        val pending = pool.shutdownNow()!!
        assertEquals(2, pending.size)
        // Releasing the latch lets the running task end normally. interrupted staying false shows
        // that shutdownNow did not interrupt it.
        release.countDown()
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS))
        assertFalse(interrupted)
    }
}
