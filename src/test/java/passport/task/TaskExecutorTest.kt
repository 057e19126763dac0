/*
 * Robolectric test that TaskExecutor.execute returns only after every queued task has reported,
 * including one added from the callback while execute runs. Each Step sleeps 50 ms on whatever
 * thread subscribes to it, then either throws or emits a successful TaskResult named after itself.
 */
package passport.task

import com.ss.android.lark.passportc.api.ExecuteStrategy
import com.ss.android.lark.passportc.internal.PassportExecutors
import com.ss.android.lark.passportc.task.TaskType
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections
import passportcore.TaskResult
import passportcore.UserContext
import passportmonitor.UserFlowMonitor

@RunWith(RobolectricTestRunner::class)
class TaskExecutorTest {
    private class Step(private val name: String, private val fails: Boolean) : ComponentTask {
        override fun taskName() = name
        override fun config() = TaskConfig(name)
        /**
         * fromCallable runs the body on subscription, so the sleep and the failure happen on the
         * thread the executor runs the task on.
         */
        override fun execute(userContext: UserContext, executeStrategy: ExecuteStrategy): Observable<TaskResult> =
            Observable.fromCallable {
                Thread.sleep(50)
                // The failure is thrown instead of emitted as a failed TaskResult, so a failing
                // step shows how the executor turns an error into a result.
                if (fails) throw IllegalStateException(name)
                TaskResult(name, true)
            }
    }

    @Test
    fun executeWaitsForItsTasksOnTheAppsPoolAndRunsOnesAddedMeanwhile() {
        // The list is synchronized because the callback can run on pool threads while other tasks
        // finish.
        val done = Collections.synchronizedList(ArrayList<String>())
        // The callback needs the executor to add "c", so the variable is declared before it is
        // assigned.
        lateinit var executor: TaskExecutor
        executor = TaskExecutor(4, TaskType.LOGIN, PassportExecutors(), UserFlowMonitor()) { task, result ->
            done += "${task.taskName()}:${result.id}:${result.isSuccess()}"
            // Only finishing "a" adds "c", so "c" is queued while execute is already running.
            if (task.taskName() == "a") executor.addTask(Step("c", false))
        }
        executor.addTask(Step("a", false))
        executor.addTask(Step("b", true))
        executor.execute(UserContext("u1"), ExecuteStrategy.DEFAULT)
        // Compared as a set because completion order across pool threads is not fixed. "b" must
        // still report, with success false.
        assertEquals(setOf("a:a:true", "b:b:false", "c:c:true"), done.toSet())
    }
}
