/*
 * Applies and undoes one thread's label move through the mail data center; subclasses give the
 * toast.
 */
package mail.action

import com.ss.android.lark.mail.impl.action.AbsChangeMailAction
import com.ss.android.lark.mail.userscope.utils.ServiceCollections

/** Moves one thread into the given labels, out of the one it is in when leaveFrom is set. */
abstract class BaseMoveAction(
    val serviceCollections: ServiceCollections,
    val threadId: String,
    open val fromLabelId: String,
    val toLabelIds: List<String>,
    val leaveFrom: Boolean
) : AbsChangeMailAction(serviceCollections) {
    abstract val toast: String

    private val removed: List<String> get() = if (leaveFrom) listOf(fromLabelId) else emptyList()

    override fun apply() = services.getMailDataCenter().changeLabels(listOf(threadId), toLabelIds, removed)

    /**
     * Swaps apply's two lists: moving from inbox to [archive] with leaveFrom set, apply passes
     * ([archive], [inbox]) and revert passes ([inbox], [archive]).
     */
    override fun revert() = services.getMailDataCenter().changeLabels(listOf(threadId), removed, toLabelIds)

    /**
     * leaveFrom is not in the key, so two moves that differ only in it share one key.
     */
    override fun getKey(): String = "${javaClass.simpleName}:$threadId:$fromLabelId:$toLabelIds"

    override fun isDeleting(): Boolean = leaveFrom

    override fun onMailTabVisible() = showToast(toast)
}
