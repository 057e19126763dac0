/*
 * onExecuteStart stamps the batch start, and onExecuteEnd subtracts it to report a duration, so
 * the two calls must come in that order. Each task gets a TaskStage from createStage. Its mark
 * methods record wall-clock times, which onTaskFinished sends with the task's name and outcome. A
 * null monitor drops every report, but times are still recorded.
 */
package passport.task

import com.ss.android.lark.passportc.api.ExecuteStrategy
import com.ss.android.lark.passportc.task.TaskType
import passportcore.UserContext
import passportmonitor.UserFlowMonitor

/** Times a batch of component tasks and each task's stages, and reports them to the monitor. */
class TaskTracker(private val taskType: TaskType, private val monitor: UserFlowMonitor?) {
    /**
     * Stays zero until onExecuteStart runs, so ending first reports the full current epoch time as
     * the duration.
     */
    private var executeStart = 0L

    fun onExecuteStart(userContext: UserContext, executeStrategy: ExecuteStrategy) {
        executeStart = System.currentTimeMillis()
        monitor?.onEvent("passport_task_execute_start", mapOf("type" to taskType.name, "strategy" to executeStrategy.name))
    }

    fun createStage(task: ComponentTask): TaskStage = TaskStage(task.taskName())

    fun onExecuteEnd() {
        monitor?.onEvent("passport_task_execute_end", mapOf("type" to taskType.name, "duration" to System.currentTimeMillis() - executeStart))
    }

    fun onTaskFinished(stage: TaskStage, success: Boolean) {
        // The stage times come first, then task and success are added, so the event carries all
        // marked stages plus the outcome.
        monitor?.onEvent("passport_task_finished", stage.times + mapOf("task" to stage.name, "success" to success))
    }

    /** The times at which one task passed each stage. */
    class TaskStage(val name: String) {
        /**
         * Insertion-ordered, so stages keep the order of their first mark; marking one again
         * updates its time but not its place.
         */
        val times = LinkedHashMap<String, Any?>()

        private fun mark(key: String) {
            times[key] = System.currentTimeMillis()
        }

        fun markDispatched(task: ComponentTask) = mark("dispatched")
        fun markRunning(task: ComponentTask) = mark("running")
        fun markCreated(task: ComponentTask) = mark("created")
        fun markSubscribed(task: ComponentTask) = mark("subscribed")
        fun markResultReceived(task: ComponentTask) = mark("result_received")
    }
}
