package mailpassport

import com.ss.android.lark.mail.multiaccount.container.entity.MailContext
import com.ss.android.lark.mail.userscope.utils.ServiceCollections

/** The mail services of the account a mail context names. */
class MailAccountAccessor {
    fun resolve(context: MailContext): ServiceCollections = ServiceCollections.forAccount(context.accountId)
}
