/*
 * Runs queued ComponentTasks on a background executor: each execute call takes tasks from a
 * bounded queue and dispatches them until the queue is empty and no task is still running. The
 * dispatch loop and the task callbacks share running and lock. The loop increments running when it
 * polls a task, and each task's doFinally decrements it; addTask, task ends and shutDown all call
 * notifyAll to wake a waiting loop. TaskRunnable subscribes to each task's Observable, and its
 * consumers report stage changes and the outcome to TaskTracker and then to onTaskComplete.
 * shutDown clears the queue and stops the loop, but it does not touch tasks already dispatched.
 */
package passport.task

import com.ss.android.lark.log.Log
import com.ss.android.lark.passportc.api.ExecuteStrategy
import com.ss.android.lark.passportc.internal.PassportExecutors
import com.ss.android.lark.passportc.task.TaskType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import logtrace.ChatLogger
import passportcore.TaskResult
import passportcore.UserContext
import passportmonitor.UserFlowMonitor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class TaskExecutor constructor(
    private val taskSize: Int,
    private val taskType: TaskType,
    private val passportExecutors: PassportExecutors,
    private val userFlowMonitor: UserFlowMonitor?,
    private val onTaskComplete: ((task: ComponentTask, result: TaskResult) -> Unit)?
) {
    /**
     * Capacity is taskSize, so a taskSize of zero or less makes the LinkedBlockingQueue
     * constructor throw IllegalArgumentException.
     */
    private val taskQueue: LinkedBlockingQueue<ComponentTask> = LinkedBlockingQueue(taskSize)

    /**
     * Set only once by shutDown; the dispatch loop and its wait condition both read it.
     */
    private val isShutDown: AtomicBoolean = AtomicBoolean(false)

    private val tracker: TaskTracker = TaskTracker(taskType, userFlowMonitor)

    /** Guards running; signalled when a task is added or ends and on shutDown. */
    private val lock = Object()
    /**
     * Number of dispatched tasks whose Observable has not yet finalized; it is only read or
     * changed while holding lock.
     */
    private var running = 0

    fun shutDown() {
        val msg = "shut down current isShutDown = " + isShutDown.get()
        ChatLogger.recordLocation("modules/platform/passport-container-manager/", "TaskExecutor", "75")
        Log.i("ComponentTask", msg)
        // compareAndSet means a repeated or concurrent shutDown clears and notifies only once.
        if (isShutDown.compareAndSet(false, true)) {
            taskQueue.clear()
            // Wakes an execute loop blocked in wait so that it sees the flag and exits.
            synchronized(lock) { lock.notifyAll() }
            ChatLogger.recordLocation("modules/platform/passport-container-manager/", "TaskExecutor", "79")
            Log.i("ComponentTask", "taskExecutor shutDown , clear task queue")
        }
    }

    fun addTask(task: ComponentTask) {
        try {
            val msg = "taskQueue add task [${task.taskName()}]"
            ChatLogger.recordLocation("modules/platform/passport-container-manager/", "TaskExecutor", "38")
            Log.i("ComponentTask", msg)
            // add() throws IllegalStateException when the bounded queue is full
            taskQueue.add(task)
            // Wakes a loop that is waiting while tasks run, so a task added by a running task gets
            // polled instead of left behind.
            synchronized(lock) { lock.notifyAll() }
        } catch (e: IllegalStateException) {
            val msg = "taskQueue is full add task [${task.taskName()}] failed"
            ChatLogger.recordLocation("modules/platform/passport-container-manager/", "TaskExecutor", "41")
            Log.e("ComponentTask", msg)
        }
    }

    fun execute(
        userContext: UserContext,
        executeStrategy: ExecuteStrategy
    ) {
        tracker.onExecuteStart(userContext, executeStrategy)
        // The loop waits while dispatched tasks run, so a task they add runs too; it ends when the
        // queue is empty and no task runs, or after shutDown sets the flag. A call made after
        // shutDown skips straight to onExecuteEnd.
        while (!isShutDown.get()) {
            val task = synchronized(lock) {
                // Example: queue empty and running = 2 means wait; one task ends, so running = 1
                // and the queue is still empty, so wait again; the last one ends, running = 0,
                // poll returns null and the loop breaks.
                while (taskQueue.isEmpty() && running > 0 && !isShutDown.get()) lock.wait()
                // Counting under the same lock as the poll means onTaskEnded can never decrement a
                // task that has not yet been counted.
                taskQueue.poll()?.also { running++ }
            } ?: break
            val stage = tracker.createStage(task)
            stage.markDispatched(task)
            // Hands off without waiting, so the next loop pass can dispatch another task at once
            // and tasks may overlap.
            passportExecutors.backgroundExecutor()
                .execute(TaskRunnable(stage, task, userContext, executeStrategy, this))
        }
        tracker.onExecuteEnd()
    }

    /**
     * Runs from doFinally, so it fires once on completion, error or disposal.
     */
    private fun onTaskEnded() = synchronized(lock) {
        running--
        lock.notifyAll()
    }

    private class TaskRunnable(
        private val stage: TaskTracker.TaskStage,
        private val task: ComponentTask,
        private val userContext: UserContext,
        private val strategy: ExecuteStrategy,
        private val executor: TaskExecutor
    ) : Runnable {

        override fun run() {
            stage.markRunning(task)
            val resultObservable: Observable<TaskResult> = task.execute(userContext, strategy)
            stage.markCreated(task)
            resultObservable
                .doOnSubscribe(StartConsumer(stage, task))
                .doOnNext(ResultConsumer(stage, task))
                .doFinally(executor::onTaskEnded)
                .subscribe(
                    SuccessConsumer(executor, stage, task),
                    ErrorConsumer(executor, stage, task)
                )
        }

        private class StartConsumer(
            private val stage: TaskTracker.TaskStage,
            private val task: ComponentTask
        )
            : Consumer<Disposable> {
            override fun accept(t: Disposable) {
                this.onSubscribe(t)
            }

            fun onSubscribe(disposable: Disposable) {
                stage.markSubscribed(task)
            }
        }

        private class ResultConsumer(
            private val stage: TaskTracker.TaskStage,
            private val task: ComponentTask
        )
            : Consumer<TaskResult> {
            override fun accept(t: TaskResult) {
                this.onResult(t)
            }

            fun onResult(taskResult: TaskResult) {
                stage.markResultReceived(task)
            }
        }

        private class SuccessConsumer(
            private val executor: TaskExecutor,
            private val stage: TaskTracker.TaskStage,
            private val task: ComponentTask
        )
            : Consumer<TaskResult> {

            override fun accept(t: TaskResult) {
                this.onSuccess(t)
            }

            /**
             * Registered as the onNext handler, so it reports to the tracker and onTaskComplete
             * once for each emitted result.
             */
            fun onSuccess(taskResult: TaskResult) {
                executor.tracker.onTaskFinished(stage, taskResult.isSuccess())
                executor.onTaskComplete?.invoke(task, taskResult)
            }
        }

        private class ErrorConsumer(
            private val executor: TaskExecutor,
            private val stage: TaskTracker.TaskStage,
            private val task: ComponentTask
        ) : Consumer<Throwable> {

            override fun accept(t: Throwable) {
                this.onError(t)
            }

            fun onError(e: Throwable) {
                executor.tracker.onTaskFinished(stage, false)
                executor.onTaskComplete?.invoke(
                    task,
                    TaskResult(task.config().id(), false)
                )
            }
        }
    }
}
