/*
 * Moves one thread from fromLabelId to a single target label via BaseMoveAction and shows the
 * archive toast. getOp decides how the list changes.
 */
package mail.action

import com.ss.android.lark.dajybz611.R
import com.ss.android.lark.mail.impl.action.AbsChangeMailAction
import com.ss.android.lark.mail.impl.entity.MailThread
import com.ss.android.lark.mail.impl.utils.MailUtils
import com.ss.android.lark.mail.userscope.utils.ServiceCollections

// 归档：修改文件夹
class MoveToLabelAction(userServiceCollections: ServiceCollections, threadId: String, override val fromLabelId: String, toLabelId: String) :
        BaseMoveAction(userServiceCollections, threadId, fromLabelId, listOf(toLabelId), true) {
    override val toast: String
        get() = MailUtils.getString(R.string.Mail_ThreadAction_ArchiveToast)



    override fun getOp(item: MailThread, labelId: String): AbsChangeMailAction.OP {
        val currentLabel = serviceCollections.getMailDataCenter().currentLabelId()
        val fromLabel = serviceCollections.getMailDataCenter().findLabel(fromLabelId)
        // For example, moving from a non-folder label gives DELETE_AND_INSERT. Moving from a
        // folder while the current label is SENT also gives DELETE_AND_INSERT. Moving from a
        // folder while viewing another label, or when fromLabel isn't found, gives DELETE.
        if (fromLabel != null && (!fromLabel.isFolder() || currentLabel in listOf("FLAGGED", "SENT", "DRAFT"))) {
            // 只移动一个标签：加、删除from，改变current
            return AbsChangeMailAction.OP.DELETE_AND_INSERT
        }
        // 删除fromLabel，该归档的归档了，不改变current
        return AbsChangeMailAction.OP.DELETE
    }
}
