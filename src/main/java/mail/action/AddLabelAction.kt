/*
 * Adds a label to one mail thread, built on BaseLabelAction. When an update arrives, applyThread
 * records whether the thread's last update time has moved. getOp then picks DELETE while deleting,
 * DELETE_AND_INSERT when the time moved, and UPDATE otherwise. applyThread must therefore run
 * before getOp for an item, since labelChanged keeps only the result of the latest call.
 */
package mail.action

import android.text.TextUtils
import com.bytedance.lark.pb.email.client.v1.PermissionCode
import com.ss.android.lark.mail.impl.action.AbsChangeMailAction
import com.ss.android.lark.mail.impl.action.ActionRequest
import com.ss.android.lark.mail.impl.action.BaseLabelAction
import com.ss.android.lark.mail.impl.entity.MailThread
import com.ss.android.lark.mail.userscope.utils.ServiceCollections

class AddLabelAction(userServiceCollections: ServiceCollections, private val threadId: String, private val labelId: String)
    : BaseLabelAction(threadId, labelId, userServiceCollections) {

    private var labelIds: List<String> = emptyList()

    private var labelChanged = false

    fun setLabelIds(labelIds: List<String>): AddLabelAction {
        this.labelIds = labelIds
        return this
    }

    override fun createInsertAction(labelId: String?): ActionRequest? {
        // TextUtils.equals treats two nulls as equal. A match returns an INSERT request at
        // position -1 for this action's thread, and any other label returns null.
        if (TextUtils.equals(labelId, this.labelId)) {
            return ActionRequest(-1, thread(), AbsChangeMailAction.OP.INSERT)
        }
        return null
    }

    override fun applyThread(item: MailThread): Int {
        if (!isDeleting()) {
            // thread() must be non-null here, or the !! throws.
            labelChanged = item.getLastUpdateTime() != thread()!!.getLastUpdateTime()
            super.applyThread(item)
            if (item.getPermissionCode() == PermissionCode.NONE) {
                item.setSummary("")
            }
        }
        return 0
    }

    override fun getOp(item: MailThread, labelId: String?): AbsChangeMailAction.OP = when {
        isDeleting() -> AbsChangeMailAction.OP.DELETE
        labelChanged -> AbsChangeMailAction.OP.DELETE_AND_INSERT
        else -> AbsChangeMailAction.OP.UPDATE
    }

}
