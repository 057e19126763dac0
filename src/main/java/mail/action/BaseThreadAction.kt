package mail.action

import com.ss.android.lark.mail.impl.action.AbsChangeMailAction
import com.ss.android.lark.mail.userscope.utils.ServiceCollections

/** Adds and removes labels on threads; undone, the other way round. */
abstract class BaseThreadAction(
    services: ServiceCollections,
    open val threadIds: List<String>,
    open val fromLabelId: String,
    val addLabelIds: List<String>,
    open val removeLabelIds: List<String>
) : AbsChangeMailAction(services) {
    abstract val toast: String

    /** The single-thread text for one thread, else the multi-thread text with the count. */
    fun formatToast(single: String, multi: String): String =
        if (threadIds.size <= 1) single else String.format(multi, threadIds.size)

    override fun apply() = services.getMailDataCenter().changeLabels(threadIds, addLabelIds, removeLabelIds)

    override fun revert() = services.getMailDataCenter().changeLabels(threadIds, removeLabelIds, addLabelIds)

    override fun getKey(): String = "${javaClass.simpleName}:$threadIds:$addLabelIds:$removeLabelIds"

    override fun isDeleting(): Boolean = fromLabelId in removeLabelIds

    override fun onMailTabVisible() = showToast(toast)
}
