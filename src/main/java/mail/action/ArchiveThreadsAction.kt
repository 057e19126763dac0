/*
 * Archives threads by passing the fixed label ARCHIVED to BaseThreadAction together with the
 * caller's labels to remove. The toast is built by formatToast from the single-thread and
 * multi-thread archive strings.
 */
package mail.action

import com.ss.android.lark.dajybz611.R
import com.ss.android.lark.mail.impl.utils.MailUtils
import com.ss.android.lark.mail.userscope.utils.ServiceCollections

class ArchiveThreadsAction(userServiceCollections: ServiceCollections,
                           override val threadIds: List<String>,
                           override val fromLabelId: String,
                           override val removeLabelIds: List<String>)
    : BaseThreadAction(userServiceCollections, threadIds, fromLabelId, listOf("ARCHIVED"), removeLabelIds) {
    override val toast: String
        get() = formatToast(MailUtils.getString(R.string.Mail_ThreadAction_ArchiveToast),
                MailUtils.getString(R.string.Mail_Notification_Multi_thread_archive))
}
