package passport.task

import com.ss.android.lark.passportc.api.ExecuteStrategy
import io.reactivex.Observable
import passportcore.TaskResult
import passportcore.UserContext

/** One step of a passport flow, run by TaskExecutor. */
interface ComponentTask {
    fun taskName(): String

    fun config(): TaskConfig

    fun execute(userContext: UserContext, executeStrategy: ExecuteStrategy): Observable<TaskResult>
}

/** A component task's settings. */
class TaskConfig(private val id: String) {
    fun id(): String = id
}
