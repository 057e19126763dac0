package userlistener

import com.ss.android.lark.mail.multiaccount.container.entity.MailContext
import mailpassport.PassportService
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners of mail account changes, each told of the changes of its own mail sign-in. */
object UserListenerRegistry {
    private val listeners = CopyOnWriteArrayList<UserListener>()

    @JvmStatic
    fun register(listener: UserListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun notifyAccountChanged(service: PassportService, prev: MailContext, current: MailContext) {
        listeners.filter { it.passportService === service }.forEach { it.onAccountChanged(prev, current) }
    }
}
