package passportcore

/** The outcome of one component task, by the id of the task's config. */
class TaskResult(val id: String, private val success: Boolean) {
    fun isSuccess(): Boolean = success
}
