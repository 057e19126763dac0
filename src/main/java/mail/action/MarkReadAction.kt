/*
 * Marks threads read or unread by moving the UNREAD label through BaseThreadAction. The secondary
 * constructor wraps a single thread id in a list.
 */
package mail.action

import com.ss.android.lark.dajybz611.R
import com.ss.android.lark.mail.impl.utils.MailUtils
import com.ss.android.lark.mail.userscope.utils.ServiceCollections

/**
 * isRead = true puts UNREAD only in the last list, the slot ArchiveThreadsAction fills with
 * removeLabelIds. isRead = false puts it in the slot where that class puts ARCHIVED.
 */
class MarkReadAction(userServiceCollections: ServiceCollections, threadIds: List<String>, fromLabelId: String, val isRead: Boolean) :
        BaseThreadAction(userServiceCollections, threadIds, fromLabelId, if (!isRead) listOf("UNREAD") else emptyList(), if (isRead) listOf("UNREAD") else emptyList()) {
    constructor(userServiceCollections: ServiceCollections, threadId: String, fromLabelId: String, isRead: Boolean) : this(userServiceCollections, listOf(threadId), fromLabelId, isRead)

    override val toast: String
        get() {
            return if (isRead) {
                // Marking one thread read shows no toast (an empty string), while marking one
                // thread unread uses the plain unread string.
                if (threadIds.size <= 1) ""
                else formatToast(MailUtils.getString(R.string.Mail_ThreadAction_ReadToast), MailUtils.getString(R.string.Mail_Notification_Multi_Thread_Read))
            } else {
                if (threadIds.size <= 1) MailUtils.getString(R.string.Mail_ThreadAction_UnreadToast)
                else formatToast(MailUtils.getString(R.string.Mail_ThreadAction_UnreadToast), MailUtils.getString(R.string.Mail_Notification_Multi_Thread_Unread))
            }
        }

}
