package userlistener

import com.ss.android.lark.mail.multiaccount.container.entity.MailContext
import mailpassport.PassportService

/** Told when the current mail account of the mail sign-in it names changes. */
interface UserListener {
    val passportService: PassportService

    fun onAccountChanged(prev: MailContext, current: MailContext)
}
